/*
 * Declares an exception type directly under EObnoRixError. EElSSLClientConnectionLostError extends
 * it, so a handler for this type also catches lost-connection errors.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.EObnoRixError;

public class EElSimpleSSLClientError extends EObnoRixError
{

  /**
   * Calls the empty helper once, at class initialization.
   */
  static
  {
    fpc_init_typed_consts_helper();
  }
  
  /**
   * Each constructor hands its arguments unchanged to EObnoRixError; this class adds no
   * state.
   */
  public EElSimpleSSLClientError(String AMessage)
  {
    super(AMessage);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessage)
  {
    super(AErrorCode, AMessage);
  }
  
  /**
   * ASupplErrorCode carries a second code next to AErrorCode; both are forwarded in the same
   * order.
   */
  public EElSimpleSSLClientError(int AErrorCode, int ASupplErrorCode, String AMessage)
  {
    super(AErrorCode, ASupplErrorCode, AMessage);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessage, boolean AInsertErrorCodeToMessage)
  {
    super(AErrorCode, AMessage, AInsertErrorCodeToMessage);
  }

  /**
   * The format-string constructors that follow take one or two parameters of type String or int.
   * Each combination is its own overload, so the argument types at the call site decide which
   * parent constructor is used.
   */
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, String Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, int Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, String AMessageFormat, String Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }

  public EElSimpleSSLClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSimpleSSLClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1, Param2);
  }

  
  /**
   * SBSimpleSSL.reportConnectionLoss reaches this constructor through the subclass, passing the
   * lost-connection message and a result code.
   */
  public EElSimpleSSLClientError(String Message, int Code)
  {
    super(Message, Code);
  }

  public EElSimpleSSLClientError(String Message, int Code, boolean InsertCodeToErrorMessage)
  {
    super(Message, Code, InsertCodeToErrorMessage);
  }
  
  public EElSimpleSSLClientError(String Message, Object[] Params)
  {
    super(Message, Params);
  }
  
  /**
   * Relies on EObnoRixError having a no-argument constructor, since Java calls super() implicitly
   * here.
   */
  public EElSimpleSSLClientError()
  {
  }
  
  /**
   * Keeps the underlying throwable as the cause, next to the message.
   */
  public EElSimpleSSLClientError(String Message, Throwable Cause)
  {
    super(Message, Cause);
  }
  
  public EElSimpleSSLClientError(Throwable Cause)
  {
    super(Cause);
  }
  
  /**
   * Empty; the static block above is its only caller in this file.
   */
  public static void fpc_init_typed_consts_helper()
  {
  }
  
}
