/*
 * Declares the exception for a lost SSL client connection. It subclasses EElSimpleSSLClientError,
 * so a handler for that type also catches it. It adds no fields or logic: each constructor passes
 * its arguments unchanged to the matching parent constructor.
 */
package ObnoRix.SSLClient;

public class EElSSLClientConnectionLostError extends EElSimpleSSLClientError
{

  /**
   * Runs the empty helper below once, when the class is first initialized; the call has no effect.
   */
  static
  {
    fpc_init_typed_consts_helper();
  }
  
  public EElSSLClientConnectionLostError(String AMessage)
  {
    super(AMessage);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessage)
  {
    super(AErrorCode, AMessage);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, int ASupplErrorCode, String AMessage)
  {
    super(AErrorCode, ASupplErrorCode, AMessage);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessage, boolean AInsertErrorCodeToMessage)
  {
    super(AErrorCode, AMessage, AInsertErrorCodeToMessage);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  /**
   * Differs from the constructor above only in the type of Param1, so the static type of the
   * argument decides which parent overload receives it.
   */
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, String Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, int Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, String AMessageFormat, String Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLClientConnectionLostError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1, Param2);
  }
  
  /**
   * Takes the message before the code, the order SBSimpleSSL.reportConnectionLoss uses when it
   * throws this error.
   */
  public EElSSLClientConnectionLostError(String Message, int Code)
  {
    super(Message, Code);
  }
  
  public EElSSLClientConnectionLostError(String Message, int Code, boolean InsertCodeToErrorMessage)
  {
    super(Message, Code, InsertCodeToErrorMessage);
  }
  
  public EElSSLClientConnectionLostError(String Message, Object[] Params)
  {
    super(Message, Params);
  }
  
  /**
   * Java inserts an implicit super() here, so this depends on EElSimpleSSLClientError keeping a
   * no-argument constructor.
   */
  public EElSSLClientConnectionLostError()
  {
  }
  
  /**
   * Passes the causing throwable up to the parent, so a lower-level failure can travel inside this
   * error.
   */
  public EElSSLClientConnectionLostError(String Message, Throwable Cause) 
  {
    super(Message, Cause);
  }
  
  public EElSSLClientConnectionLostError(Throwable Cause) 
  {
    super(Cause);
  }
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
}
