// Stand-in for the missing shared SSL library: the name types of the server-name extension.
package ObnoRix.SSLCommon;

public enum TSBSSLServerNameType
{
  ntHostName;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
