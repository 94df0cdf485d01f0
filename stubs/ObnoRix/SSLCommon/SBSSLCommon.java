// Stand-in for the missing shared SSL library: the cipher-suite index space, one IANA suite name per index, and the tables derived from it.
package ObnoRix.SSLCommon;

public final class SBSSLCommon
{
  /** Index i below 163 is entry i of the client's TLS1 table; 163..232 are unused. */
  public static final String[] SSLCipherSuiteNames = new String[233];
  public static final TSBEncryptAlgorithm[] SSLCipherSuiteEncryptionAlgorithms = new TSBEncryptAlgorithm[233];
  public static final TSBKeyExchangeAlgorithm[] SSLCipherSuiteKeyExchangeAlgorithms = new TSBKeyExchangeAlgorithm[233];
  public static final TSBDigestAlgorithm[] SSLCipherSuiteDigestAlgorithms = new TSBDigestAlgorithm[233];
  public static final TSBSignatureAlgorithm[] SSLCipherSuiteSignatureAlgorithms = new TSBSignatureAlgorithm[233];
  public static final boolean[] SSLCipherSuiteExportables = new boolean[233];

  private static final String[] UsedNames = {
    "TLS_RSA_WITH_RC4_128_MD5", "TLS_RSA_EXPORT_WITH_RC4_40_MD5", "TLS_RSA_WITH_RC4_128_SHA",
    "TLS_RSA_EXPORT_WITH_RC2_CBC_40_MD5", "TLS_RSA_WITH_IDEA_CBC_SHA", "TLS_RSA_EXPORT_WITH_DES40_CBC_SHA",
    "TLS_RSA_WITH_DES_CBC_SHA", "TLS_RSA_WITH_3DES_EDE_CBC_SHA", "TLS_DHE_RSA_WITH_DES_CBC_SHA",
    "TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA", "TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA", "TLS_DHE_DSS_WITH_DES_CBC_SHA",
    "TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA", "TLS_RSA_WITH_AES_128_CBC_SHA", "TLS_RSA_WITH_AES_256_CBC_SHA",
    "TLS_DHE_RSA_WITH_AES_128_CBC_SHA", "TLS_DHE_DSS_WITH_AES_128_CBC_SHA", "TLS_DH_DSS_WITH_AES_128_CBC_SHA",
    "TLS_DH_RSA_WITH_AES_128_CBC_SHA", "TLS_DH_DSS_WITH_AES_256_CBC_SHA", "TLS_DH_RSA_WITH_AES_256_CBC_SHA",
    "TLS_DHE_DSS_WITH_AES_256_CBC_SHA", "TLS_DHE_RSA_WITH_AES_256_CBC_SHA", "TLS_DH_DSS_EXPORT_WITH_DES40_CBC_SHA",
    "TLS_DH_DSS_WITH_DES_CBC_SHA", "TLS_DH_DSS_WITH_3DES_EDE_CBC_SHA", "TLS_DH_RSA_EXPORT_WITH_DES40_CBC_SHA",
    "TLS_DH_RSA_WITH_DES_CBC_SHA", "TLS_DH_RSA_WITH_3DES_EDE_CBC_SHA", "TLS_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA",
    "TLS_DH_anon_EXPORT_WITH_RC4_40_MD5", "TLS_DH_anon_WITH_RC4_128_MD5", "TLS_DH_anon_EXPORT_WITH_DES40_CBC_SHA",
    "TLS_DH_anon_WITH_DES_CBC_SHA", "TLS_DH_anon_WITH_3DES_EDE_CBC_SHA", "TLS_DH_anon_WITH_AES_128_CBC_SHA",
    "TLS_DH_anon_WITH_AES_256_CBC_SHA", "TLS_RSA_WITH_NULL_MD5", "TLS_RSA_WITH_NULL_SHA",
    "TLS_RSA_WITH_CAMELLIA_128_CBC_SHA", "TLS_DH_DSS_WITH_CAMELLIA_128_CBC_SHA", "TLS_DH_RSA_WITH_CAMELLIA_128_CBC_SHA",
    "TLS_DHE_DSS_WITH_CAMELLIA_128_CBC_SHA", "TLS_DHE_RSA_WITH_CAMELLIA_128_CBC_SHA", "TLS_DH_anon_WITH_CAMELLIA_128_CBC_SHA",
    "TLS_RSA_WITH_CAMELLIA_256_CBC_SHA", "TLS_DH_DSS_WITH_CAMELLIA_256_CBC_SHA", "TLS_DH_RSA_WITH_CAMELLIA_256_CBC_SHA",
    "TLS_DHE_DSS_WITH_CAMELLIA_256_CBC_SHA", "TLS_DHE_RSA_WITH_CAMELLIA_256_CBC_SHA", "TLS_DH_anon_WITH_CAMELLIA_256_CBC_SHA",
    "TLS_PSK_WITH_RC4_128_SHA", "TLS_PSK_WITH_3DES_EDE_CBC_SHA", "TLS_PSK_WITH_AES_128_CBC_SHA",
    "TLS_PSK_WITH_AES_256_CBC_SHA", "TLS_DHE_PSK_WITH_RC4_128_SHA", "TLS_DHE_PSK_WITH_3DES_EDE_CBC_SHA",
    "TLS_DHE_PSK_WITH_AES_128_CBC_SHA", "TLS_DHE_PSK_WITH_AES_256_CBC_SHA", "TLS_RSA_PSK_WITH_RC4_128_SHA",
    "TLS_RSA_PSK_WITH_3DES_EDE_CBC_SHA", "TLS_RSA_PSK_WITH_AES_128_CBC_SHA", "TLS_RSA_PSK_WITH_AES_256_CBC_SHA",
    "TLS_RSA_WITH_SEED_CBC_SHA", "TLS_DH_DSS_WITH_SEED_CBC_SHA", "TLS_DH_RSA_WITH_SEED_CBC_SHA",
    "TLS_DHE_DSS_WITH_SEED_CBC_SHA", "TLS_DHE_RSA_WITH_SEED_CBC_SHA", "TLS_DH_anon_WITH_SEED_CBC_SHA",
    "TLS_SRP_SHA_WITH_3DES_EDE_CBC_SHA", "TLS_SRP_SHA_RSA_WITH_3DES_EDE_CBC_SHA", "TLS_SRP_SHA_DSS_WITH_3DES_EDE_CBC_SHA",
    "TLS_SRP_SHA_WITH_AES_128_CBC_SHA", "TLS_SRP_SHA_RSA_WITH_AES_128_CBC_SHA", "TLS_SRP_SHA_DSS_WITH_AES_128_CBC_SHA",
    "TLS_SRP_SHA_WITH_AES_256_CBC_SHA", "TLS_SRP_SHA_RSA_WITH_AES_256_CBC_SHA", "TLS_SRP_SHA_DSS_WITH_AES_256_CBC_SHA",
    "TLS_ECDH_ECDSA_WITH_NULL_SHA", "TLS_ECDH_ECDSA_WITH_RC4_128_SHA", "TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA",
    "TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA", "TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA", "TLS_ECDHE_ECDSA_WITH_NULL_SHA",
    "TLS_ECDHE_ECDSA_WITH_RC4_128_SHA", "TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA", "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
    "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA", "TLS_ECDH_RSA_WITH_NULL_SHA", "TLS_ECDH_RSA_WITH_RC4_128_SHA",
    "TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA", "TLS_ECDH_RSA_WITH_AES_128_CBC_SHA", "TLS_ECDH_RSA_WITH_AES_256_CBC_SHA",
    "TLS_ECDHE_RSA_WITH_NULL_SHA", "TLS_ECDHE_RSA_WITH_RC4_128_SHA", "TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
    "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA", "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA", "TLS_ECDH_anon_WITH_NULL_SHA",
    "TLS_ECDH_anon_WITH_RC4_128_SHA", "TLS_ECDH_anon_WITH_3DES_EDE_CBC_SHA", "TLS_ECDH_anon_WITH_AES_128_CBC_SHA",
    "TLS_ECDH_anon_WITH_AES_256_CBC_SHA", "TLS_RSA_WITH_NULL_SHA256", "TLS_RSA_WITH_AES_128_CBC_SHA256",
    "TLS_RSA_WITH_AES_256_CBC_SHA256", "TLS_DH_DSS_WITH_AES_128_CBC_SHA256", "TLS_DH_RSA_WITH_AES_128_CBC_SHA256",
    "TLS_DHE_DSS_WITH_AES_128_CBC_SHA256", "TLS_DHE_RSA_WITH_AES_128_CBC_SHA256", "TLS_DH_DSS_WITH_AES_256_CBC_SHA256",
    "TLS_DH_RSA_WITH_AES_256_CBC_SHA256", "TLS_DHE_DSS_WITH_AES_256_CBC_SHA256", "TLS_DHE_RSA_WITH_AES_256_CBC_SHA256",
    "TLS_DH_anon_WITH_AES_128_CBC_SHA256", "TLS_DH_anon_WITH_AES_256_CBC_SHA256", "TLS_RSA_WITH_AES_128_GCM_SHA256",
    "TLS_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
    "TLS_DH_RSA_WITH_AES_128_GCM_SHA256", "TLS_DH_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
    "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384", "TLS_DH_DSS_WITH_AES_128_GCM_SHA256", "TLS_DH_DSS_WITH_AES_256_GCM_SHA384",
    "TLS_DH_anon_WITH_AES_128_GCM_SHA256", "TLS_DH_anon_WITH_AES_256_GCM_SHA384", "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
    "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384", "TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256", "TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA384",
    "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256", "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384", "TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256",
    "TLS_ECDH_RSA_WITH_AES_256_CBC_SHA384", "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256", "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
    "TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256", "TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
    "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256", "TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384",
    "TLS_PSK_WITH_AES_128_GCM_SHA256", "TLS_PSK_WITH_AES_256_GCM_SHA384", "TLS_DHE_PSK_WITH_AES_128_GCM_SHA256",
    "TLS_DHE_PSK_WITH_AES_256_GCM_SHA384", "TLS_RSA_PSK_WITH_AES_128_GCM_SHA256", "TLS_RSA_PSK_WITH_AES_256_GCM_SHA384",
    "TLS_PSK_WITH_AES_128_CBC_SHA256", "TLS_PSK_WITH_AES_256_CBC_SHA384", "TLS_PSK_WITH_NULL_SHA256",
    "TLS_PSK_WITH_NULL_SHA384", "TLS_DHE_PSK_WITH_AES_128_CBC_SHA256", "TLS_DHE_PSK_WITH_AES_256_CBC_SHA384",
    "TLS_DHE_PSK_WITH_NULL_SHA256", "TLS_DHE_PSK_WITH_NULL_SHA384", "TLS_RSA_PSK_WITH_AES_128_CBC_SHA256",
    "TLS_RSA_PSK_WITH_AES_256_CBC_SHA384", "TLS_RSA_PSK_WITH_NULL_SHA256", "TLS_RSA_PSK_WITH_NULL_SHA384",
    "TLS_NULL_WITH_NULL_NULL",  };

  /** The curve ids used here are the TLS named-group ids already. */
  public static int getTlsCurveByCurve(int Curve)
  {
    return Curve;
  }

  private static TSBEncryptAlgorithm encryptionOf(String Cipher)
  {
    TSBEncryptAlgorithm result = TSBEncryptAlgorithm.eaNULL;
    if (Cipher.startsWith("RC4"))
      result = TSBEncryptAlgorithm.eaRC4;
    else if (Cipher.startsWith("RC2"))
      result = TSBEncryptAlgorithm.eaRC2;
    else if (Cipher.startsWith("IDEA"))
      result = TSBEncryptAlgorithm.eaIDEA;
    else if (Cipher.startsWith("DES"))
      result = TSBEncryptAlgorithm.eaDES;
    else if (Cipher.startsWith("3DES"))
      result = TSBEncryptAlgorithm.ea3DES;
    else if (Cipher.startsWith("SEED"))
      result = TSBEncryptAlgorithm.eaSeed;
    else if (Cipher.startsWith("CAMELLIA"))
      result = Cipher.contains("128") ? TSBEncryptAlgorithm.eaCamellia128 : TSBEncryptAlgorithm.eaCamellia256;
    else if (Cipher.startsWith("AES"))
      result = Cipher.contains("GCM") ? (Cipher.contains("128") ? TSBEncryptAlgorithm.eaAES128GCM : TSBEncryptAlgorithm.eaAES256GCM)
        : (Cipher.contains("128") ? TSBEncryptAlgorithm.eaAES128 : TSBEncryptAlgorithm.eaAES256);
    return result;
  }

  private static TSBKeyExchangeAlgorithm exchangeOf(String Kex)
  {
    String k = Kex.replace("_EXPORT", "");
    String[] names = { "NULL", "RSA", "DH_", "DHE_", "DH_anon", "PSK", "DHE_PSK", "RSA_PSK", "SRP", "ECDH_ECDSA", "ECDHE_ECDSA", "ECDH_RSA", "ECDHE_RSA", "ECDH_anon" };
    TSBKeyExchangeAlgorithm result = TSBKeyExchangeAlgorithm.kaNULL;
    // the longest matching prefix names the exchange
    int best = 0;
    for (int i = 0; i < names.length; i++)
      if ((k + "_").startsWith(names[i]) && names[i].length() > best)
      {
        best = names[i].length();
        result = TSBKeyExchangeAlgorithm.values()[i];
      }
    return result;
  }

  private static TSBSignatureAlgorithm signatureOf(String Kex, TSBKeyExchangeAlgorithm Exchange)
  {
    TSBSignatureAlgorithm result = TSBSignatureAlgorithm.saAnonymous;
    if (Kex.endsWith("ECDSA"))
      result = TSBSignatureAlgorithm.saECDSA;
    else if (Kex.contains("DSS"))
      result = TSBSignatureAlgorithm.saDSA;
    else if (Kex.contains("_RSA"))
      result = TSBSignatureAlgorithm.saRSA;
    else if (Exchange == TSBKeyExchangeAlgorithm.kaECDH_anon)
      result = TSBSignatureAlgorithm.saNull;
    return result;
  }

  private static TSBDigestAlgorithm digestOf(String Name)
  {
    TSBDigestAlgorithm result = TSBDigestAlgorithm.daNULL;
    if (Name.endsWith("_MD5"))
      result = TSBDigestAlgorithm.daMD5;
    else if (Name.endsWith("_SHA"))
      result = TSBDigestAlgorithm.daSHA;
    else if (Name.endsWith("_SHA256"))
      result = TSBDigestAlgorithm.daSHA256;
    else if (Name.endsWith("_SHA384"))
      result = TSBDigestAlgorithm.daSHA384;
    return result;
  }

  static
  {
    for (int i = 0; i < 233; i++)
    {
      String name = i < UsedNames.length ? UsedNames[i] : "";
      SSLCipherSuiteNames[i] = name;
      int w = name.indexOf("_WITH_");
      String kex = w < 0 ? "NULL" : name.substring(4, w);
      String cipher = w < 0 ? "NULL" : name.substring(w + 6);
      SSLCipherSuiteEncryptionAlgorithms[i] = encryptionOf(cipher);
      SSLCipherSuiteKeyExchangeAlgorithms[i] = exchangeOf(kex);
      SSLCipherSuiteSignatureAlgorithms[i] = signatureOf(kex, SSLCipherSuiteKeyExchangeAlgorithms[i]);
      SSLCipherSuiteDigestAlgorithms[i] = digestOf(name);
      SSLCipherSuiteExportables[i] = name.contains("EXPORT");
    }
  }
}
