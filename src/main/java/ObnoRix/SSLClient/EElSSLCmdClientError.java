/*
 * Defines an exception type made of nothing but constructors, one per argument shape, plus an
 * empty static helper that runs when the class loads.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.EObnoRixError;

/**
 * Extends EObnoRixError directly, not EElSimpleSSLClientError, so catching
 * EElSimpleSSLClientError does not catch this error.
 */
public class EElSSLCmdClientError extends EObnoRixError
{

  /**
   * Invokes the empty helper at class initialization; nothing observable in the shown code depends
   * on it.
   */
  static
  {
    fpc_init_typed_consts_helper();
  }
  
  /**
   * Every constructor forwards its arguments unchanged to EObnoRixError and adds no fields
   * of its own.
   */
  public EElSSLCmdClientError(String AMessage)
  {
    super(AMessage);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessage)
  {
    super(AErrorCode, AMessage);
  }
  
  /**
   * Adds a supplementary error code alongside the main one; both ints come first, ahead of the
   * message.
   */
  public EElSSLCmdClientError(int AErrorCode, int ASupplErrorCode, String AMessage)
  {
    super(AErrorCode, ASupplErrorCode, AMessage);
  }
  
  /**
   * Passes the boolean flag through as is; this class never reads it.
   */
  public EElSSLCmdClientError(int AErrorCode, String AMessage, boolean AInsertErrorCodeToMessage)
  {
    super(AErrorCode, AMessage, AInsertErrorCodeToMessage);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  /**
   * Has the same argument count as the String version above; only the static type of Param1
   * selects this one, so passing an int picks it.
   */
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, String Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, int Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLCmdClientError(int AErrorCode, String AMessageFormat, String Param1, String Param2)
  {
    super(AErrorCode, AMessageFormat, Param1, Param2);
  }
  
  public EElSSLCmdClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, String Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLCmdClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1);
  }
  
  public EElSSLCmdClientError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    super(AErrorCode, ASupplErrorCode, AMessageFormat, Param1, Param2);
  }
  
  /**
   * Takes the message first and the code second, the reverse of the (int, String) constructor;
   * Java keeps the two apart by their parameter types.
   */
  public EElSSLCmdClientError(String Message, int Code)
  {
    super(Message, Code);
  }
  
  public EElSSLCmdClientError(String Message, int Code, boolean InsertCodeToErrorMessage)
  {
    super(Message, Code, InsertCodeToErrorMessage);
  }
  
  /**
   * Takes the parameters as an Object array, so any number of values of any type can be passed,
   * unlike the fixed one- and two-parameter forms above.
   */
  public EElSSLCmdClientError(String Message, Object[] Params)
  {
    super(Message, Params);
  }
  
  public EElSSLCmdClientError()
  {
  }
  
  /**
   * Forwards both the message and the causing throwable, so the original failure stays attached to
   * this error.
   */
  public EElSSLCmdClientError(String Message, Throwable Cause)
  {
    super(Message, Cause);
  }
  
  public EElSSLCmdClientError(Throwable Cause)
  {
    super(Cause);
  }
  
  public static void fpc_init_typed_consts_helper()
  {
  }
  
}
