// Stand-in for the missing shared SSL library: the key exchanges of the suites, ordinals fixed by the PFS set.
package ObnoRix.SSLCommon;

public enum TSBKeyExchangeAlgorithm
{
  kaNULL, kaRSA, kaDH, kaDHE, kaDHanon, kaPSK, kaDHEPSK, kaRSAPSK, kaSRP, kaECDH_ECDSA, kaECDHE_ECDSA, kaECDH_RSA, kaECDHE_RSA, kaECDH_anon;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
