// Stand-in for the missing shared SSL library: how RFC 5746 secure renegotiation is required.
package ObnoRix.SSLCommon;

public enum TSBRenegotiationAttackPreventionMode
{
  rapmCompatible, rapmStrict;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
