/*
 * XPath variable resolver for an Ant XSLT task. Each variable is answered from the task's project
 * properties, looked up by the variable's name.
 */
package unnamed;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.tools.ant.taskdefs.XSLTProcess;

public final class PropertyVariableResolver implements XPathVariableResolver {
   public final XSLTProcess xsltProcess;

   @Override
   public final Object resolveVariable(QName name) {
      // QName.toString gives "{uri}local" when a namespace is set, so namespaced variables are
      // looked up in that form. Unknown names give null.
      return this.xsltProcess.getProject().getProperty(name.toString());
   }

   public PropertyVariableResolver(XSLTProcess xsltProcess) {
      this.xsltProcess = xsltProcess;
   }
}
