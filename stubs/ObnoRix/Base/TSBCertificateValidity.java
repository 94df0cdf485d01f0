// Stand-in for the missing base library: the outcome of a chain validation.
package ObnoRix.Base;

public enum TSBCertificateValidity
{
  cvOk, cvInvalid, cvChainUnvalidated;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
