// Stand-in for the missing shared SSL library: the server-name extension (RFC 6066), a list of names.
package ObnoRix.SSLCommon;

public class TElServerNameSSLExtension extends TElCustomSSLExtension
{
  protected final java.util.ArrayList<TElSSLServerName> FNames = new java.util.ArrayList<TElSSLServerName>();

  public void clear()
  {
    FNames.clear();
  }

  public int add()
  {
    FNames.add(new TElSSLServerName());
    return FNames.size() - 1;
  }

  public int getCount()
  {
    return FNames.size();
  }

  public TElSSLServerName getName(int Index)
  {
    return FNames.get(Index);
  }
}
