// Stand-in for the missing shared SSL library: an SSL error.
package ObnoRix.SSLCommon;

import ObnoRix.Base.EObnoRixError;

public class EElSSLError extends EObnoRixError
{
  public EElSSLError(String Message)
  {
    super(Message);
  }

  public EElSSLError(String Message, int Code)
  {
    super(Message, Code);
  }
}
