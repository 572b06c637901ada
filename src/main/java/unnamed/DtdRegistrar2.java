/*
 * Consumer that registers one DTD location with a descriptor handler, mapping the location's
 * public id to its location.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.optional.ejb.DescriptorHandler;
import org.apache.tools.ant.taskdefs.optional.ejb.EjbJar;
import org.apache.tools.ant.taskdefs.optional.ejb.WebsphereDeploymentTool;

/** Function of registering the dtd name and location of an abstract DTD Location. */
public final class DtdRegistrar2 implements Consumer {

    public final DescriptorHandler handler;

    public DtdRegistrar2(DescriptorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object location) {
        DescriptorHandler thisHandler = this.handler;
        // The input must be an EjbJar.DTDLocation, or a ClassCastException is thrown; a null input
        // passes the cast but throws NullPointerException at getPublicId.
        EjbJar.DTDLocation localDtd = (EjbJar.DTDLocation) location;
        String publicId = WebsphereDeploymentTool.PUBLICID_EJB11;
        thisHandler.registerDTD(localDtd.getPublicId(), localDtd.getLocation());
    }
}
