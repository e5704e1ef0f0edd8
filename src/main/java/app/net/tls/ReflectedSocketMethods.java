/*
 * Bundles three reflected Method handles in one holder; the constructor stores each argument
 * unchanged, including null, and the final fields cannot be reassigned afterwards.
 */
package app.net.tls;

import java.lang.reflect.Method;

/** Holds three reflected methods */
public final class ReflectedSocketMethods
{
  public final Method selectedProtocolMethod;
  public final Method protocolsSetterMethod;
  public final Method supportedCheckMethod;


  public ReflectedSocketMethods(Method selectedProtocolMethod, Method protocolsSetterMethod, Method supportedCheckMethod)
  {
    this.selectedProtocolMethod = selectedProtocolMethod;
    this.protocolsSetterMethod = protocolsSetterMethod;
    this.supportedCheckMethod = supportedCheckMethod;
  }
}
