// Stand-in for the missing base library: a mutable string passed by reference.
package ObnoRix.Base;

public final class TSBString
{
  public String value = "";
}
