// Stand-in for the missing base library: a socket failure with its error code.
package ObnoRix.Base;

public class EElSocketError extends EObnoRixError
{
  public EElSocketError(String Message, int Code)
  {
    super(Message, Code);
  }
}
