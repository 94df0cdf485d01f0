// Stand-in for the missing shared SSL library: the symmetric ciphers of the suites.
package ObnoRix.SSLCommon;

public enum TSBEncryptAlgorithm
{
  eaNULL, eaRC4, eaRC2, eaIDEA, eaDES, ea3DES, eaAES128, eaAES256, eaCamellia128, eaCamellia256, eaSeed, eaAES128GCM, eaAES256GCM;

  public int fpcOrdinal()
  {
    return ordinal();
  }
}
