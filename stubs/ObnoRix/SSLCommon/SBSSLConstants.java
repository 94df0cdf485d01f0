// Stand-in for the missing shared SSL library: the security level of each cipher-suite index.
package ObnoRix.SSLCommon;

public final class SBSSLConstants
{
  /** 0 unused, 1 insecure, 2 secure, 3 AEAD. */
  public static final int[] SSLCipherSuiteSecurityLevels = new int[233];

  static
  {
    for (int i = 0; i < 233; i++)
    {
      String name = SBSSLCommon.SSLCipherSuiteNames[i];
      TSBEncryptAlgorithm ea = SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[i];
      TSBKeyExchangeAlgorithm ka = SBSSLCommon.SSLCipherSuiteKeyExchangeAlgorithms[i];
      if (name.isEmpty())
        SSLCipherSuiteSecurityLevels[i] = 0;
      else if (SBSSLCommon.SSLCipherSuiteExportables[i] || ea == TSBEncryptAlgorithm.eaNULL || ea == TSBEncryptAlgorithm.eaRC4
        || ea == TSBEncryptAlgorithm.eaRC2 || ea == TSBEncryptAlgorithm.eaDES || ka == TSBKeyExchangeAlgorithm.kaNULL
        || ka == TSBKeyExchangeAlgorithm.kaDHanon || ka == TSBKeyExchangeAlgorithm.kaECDH_anon
        || SBSSLCommon.SSLCipherSuiteDigestAlgorithms[i] == TSBDigestAlgorithm.daMD5)
        SSLCipherSuiteSecurityLevels[i] = 1;
      else if (ea == TSBEncryptAlgorithm.eaAES128GCM || ea == TSBEncryptAlgorithm.eaAES256GCM)
        SSLCipherSuiteSecurityLevels[i] = 3;
      else
        SSLCipherSuiteSecurityLevels[i] = 2;
    }
  }
}
