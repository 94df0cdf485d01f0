/*
 * Exposes the parent's internal-socket setting and its startTLS and stopTLS calls by forwarding to
 * them. The getter reads the parent field directly.
 */
package ObnoRix.SSLClient;

public class TElSimpleSSLClient extends TElCustomSimpleSSLClient
{
  static
  {
    fpc_init_typed_consts_helper();
  }

  public void setUseInternalSocket(boolean Value)
  {
    super.setUseInternalSocket(Value);
  }

  public void startTLS()
  {
    super.startTLS();
  }

  public void stopTLS(boolean Silent)
  {
    super.stopTLS(Silent);
  }

  public boolean getUseInternalSocket()
  {
    boolean result = false;
    result = super.FUseInternalSocket;
    return result;
  }

  public static void fpc_init_typed_consts_helper()
  {
  }

}
