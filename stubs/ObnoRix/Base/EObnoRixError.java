// Stand-in for the missing base library: the library's error with a numeric code.
package ObnoRix.Base;

public class EObnoRixError extends RuntimeException
{
  protected int FErrorCode;

  public EObnoRixError()
  {
    super();
  }

  public EObnoRixError(String AMessage)
  {
    super(AMessage);
  }

  public EObnoRixError(int AErrorCode, String AMessage)
  {
    this(AMessage, AErrorCode);
  }

  public EObnoRixError(int AErrorCode, int ASupplErrorCode, String AMessage)
  {
    this(AMessage, AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessage, boolean AInsertErrorCodeToMessage)
  {
    this(AMessage, AErrorCode, AInsertErrorCodeToMessage);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, String Param1)
  {
    this(String.format(AMessageFormat, Param1), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, int Param1)
  {
    this(String.format(AMessageFormat, Param1), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, String Param1, int Param2)
  {
    this(String.format(AMessageFormat, Param1, Param2), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, int Param1, String Param2)
  {
    this(String.format(AMessageFormat, Param1, Param2), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    this(String.format(AMessageFormat, Param1, Param2), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, String AMessageFormat, String Param1, String Param2)
  {
    this(String.format(AMessageFormat, Param1, Param2), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, String Param1)
  {
    this(String.format(AMessageFormat, Param1), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1)
  {
    this(String.format(AMessageFormat, Param1), AErrorCode);
  }

  public EObnoRixError(int AErrorCode, int ASupplErrorCode, String AMessageFormat, int Param1, int Param2)
  {
    this(String.format(AMessageFormat, Param1, Param2), AErrorCode);
  }

  public EObnoRixError(String Message, int Code)
  {
    super(Message);
    FErrorCode = Code;
  }

  public EObnoRixError(String Message, int Code, boolean InsertCodeToErrorMessage)
  {
    this(InsertCodeToErrorMessage ? Message + " (" + Code + ")" : Message, Code);
  }

  public EObnoRixError(String Message, Object[] Params)
  {
    super(String.format(Message, Params));
  }

  public EObnoRixError(String Message, Throwable Cause)
  {
    super(Message, Cause);
  }

  public EObnoRixError(Throwable Cause)
  {
    super(Cause);
  }

  public int getErrorCode()
  {
    return FErrorCode;
  }
}
