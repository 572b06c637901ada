/*
 * Consumer that registers each EjbJar.DTDLocation it receives with a DescriptorHandler, mapping
 * the DTD's public ID to its location.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.optional.ejb.DescriptorHandler;
import org.apache.tools.ant.taskdefs.optional.ejb.EjbJar;
import org.apache.tools.ant.taskdefs.optional.ejb.WeblogicDeploymentTool;

public final class DtdRegistrar implements Consumer {


    public final DescriptorHandler handler;


    public DtdRegistrar(DescriptorHandler handler) {
        this.handler = handler;
    }


    @Override
    public final void accept(Object obj) {
        // Any object that is not a DTDLocation makes this cast throw a ClassCastException.
        EjbJar.DTDLocation dtdLocation = (EjbJar.DTDLocation) obj;
        String publicIdEjb11 = WeblogicDeploymentTool.PUBLICID_EJB11;
        handler.registerDTD(dtdLocation.getPublicId(), dtdLocation.getLocation());
    }
}
