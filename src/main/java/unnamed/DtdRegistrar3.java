/*
 * Registers one DTD location with an EJB descriptor handler, which makes it usable as a forEach
 * action over DTD locations. Each element's public id is mapped to its location.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.optional.ejb.DescriptorHandler;
import org.apache.tools.ant.taskdefs.optional.ejb.EjbJar;
import org.apache.tools.ant.taskdefs.optional.ejb.WebsphereDeploymentTool;

public final class DtdRegistrar3 implements Consumer {
    public final DescriptorHandler handler;

    public DtdRegistrar3(DescriptorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object dtd) {
        DescriptorHandler handler = this.handler;
        // An element that is not an EjbJar.DTDLocation throws ClassCastException here.
        EjbJar.DTDLocation location = (EjbJar.DTDLocation) dtd;
        String publicIdEjb11 = WebsphereDeploymentTool.PUBLICID_EJB11;
        handler.registerDTD(location.getPublicId(), location.getLocation());
    }
}
