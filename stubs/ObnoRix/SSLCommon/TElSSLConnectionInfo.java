// Stand-in for the missing shared SSL library: what a connection negotiated, derived from the suite index and the server certificate.
package ObnoRix.SSLCommon;

import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

import ObnoRix.Base.TElCustomCertStorage;
import ObnoRix.Base.TSBBaseObject;

public class TElSSLConnectionInfo extends TSBBaseObject
{
  protected TElSSLClass FOwner;
  protected short FVersion;
  protected short FCiphersuite;
  protected TElCustomCertStorage FServerChain;
  protected TElCustomCertStorage FClientChain;
  protected byte[] FSessionID;
  protected boolean FResumedSession;
  protected TSBEncryptAlgorithm FEncryptionAlgorithm = TSBEncryptAlgorithm.eaNULL;
  protected TSBKeyExchangeAlgorithm FKeyExchangeAlgorithm = TSBKeyExchangeAlgorithm.kaNULL;
  protected TSBSignatureAlgorithm FSignatureAlgorithm = TSBSignatureAlgorithm.saAnonymous;
  protected TSBDigestAlgorithm FDigestAlgorithm = TSBDigestAlgorithm.daNULL;
  protected boolean FExportable;
  protected int FSymmetricKeyBits;
  protected int FPublicKeyBits;
  protected int FKeyExchangeKeyBits;
  protected int FSymmetricBlockSize;
  protected boolean FAEADCipher;
  protected boolean FPFSCipher;
  protected int FNamedECCurve;

  public TElSSLConnectionInfo()
  {
  }

  public TElSSLConnectionInfo(TElSSLClass Owner)
  {
    FOwner = Owner;
  }

  public void reset()
  {
    FVersion = 0;
    FCiphersuite = 0;
    FServerChain = null;
    FClientChain = null;
    FSessionID = new byte[0];
    FResumedSession = false;
  }

  /** Fills the suite-derived fields from the per-index tables. */
  public void initialize(short Version, short Ciphersuite, TElCustomCertStorage ServerChain, TElCustomCertStorage ClientChain, byte[] SessionID, boolean ResumedSession)
  {
    FVersion = Version;
    FCiphersuite = Ciphersuite;
    FServerChain = ServerChain;
    FClientChain = ClientChain;
    FSessionID = SessionID;
    FResumedSession = ResumedSession;
    FEncryptionAlgorithm = SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[Ciphersuite];
    FKeyExchangeAlgorithm = SBSSLCommon.SSLCipherSuiteKeyExchangeAlgorithms[Ciphersuite];
    FSignatureAlgorithm = SBSSLCommon.SSLCipherSuiteSignatureAlgorithms[Ciphersuite];
    FDigestAlgorithm = SBSSLCommon.SSLCipherSuiteDigestAlgorithms[Ciphersuite];
    FExportable = SBSSLCommon.SSLCipherSuiteExportables[Ciphersuite];
    FSymmetricKeyBits = getSymKeyBitsByAlg(FEncryptionAlgorithm, FExportable);
    FPublicKeyBits = getPubKeyBits();
    FKeyExchangeKeyBits = getKexBits();
    FSymmetricBlockSize = getSymKeyBlockSizeByAlg(FEncryptionAlgorithm);
    FAEADCipher = isAEADCipher(FEncryptionAlgorithm);
    FPFSCipher = java.util.EnumSet.of(TSBKeyExchangeAlgorithm.kaDHE, TSBKeyExchangeAlgorithm.kaDHEPSK, TSBKeyExchangeAlgorithm.kaECDHE_ECDSA, TSBKeyExchangeAlgorithm.kaECDHE_RSA).contains(FKeyExchangeAlgorithm);
  }

  /** The key exchange size; the client that knows its DH, EC and SRP parameters overrides it. */
  protected int getKexBits()
  {
    return 0;
  }

  /** The size of the server certificate's public key. */
  protected int getPubKeyBits()
  {
    int result = 0;
    if (FServerChain != null && FServerChain.getCount() > 0)
    {
      PublicKey key = FServerChain.getCertificate(0).getCertificate().getPublicKey();
      if (key instanceof RSAPublicKey)
        result = ((RSAPublicKey) key).getModulus().bitLength();
      else if (key instanceof ECPublicKey)
        result = ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
      else if (key instanceof DSAPublicKey)
        result = ((DSAPublicKey) key).getParams().getP().bitLength();
    }
    return result;
  }

  protected int getSymKeyBitsByAlg(TSBEncryptAlgorithm Algorithm, boolean Exportable)
  {
    int[] bits = { 0, 128, 128, 128, 56, 168, 128, 256, 128, 256, 128, 128, 256 };
    int result = bits[Algorithm.ordinal()];
    if (Exportable && result > 0)
      result = 40;
    return result;
  }

  protected int getSymKeyBlockSizeByAlg(TSBEncryptAlgorithm Algorithm)
  {
    int[] sizes = { 0, 0, 8, 8, 8, 8, 16, 16, 16, 16, 16, 16, 16 };
    return sizes[Algorithm.ordinal()];
  }

  protected boolean isAEADCipher(TSBEncryptAlgorithm Algorithm)
  {
    return Algorithm == TSBEncryptAlgorithm.eaAES128GCM || Algorithm == TSBEncryptAlgorithm.eaAES256GCM;
  }

  public short getVersion() { return FVersion; }
  public short getCiphersuite() { return FCiphersuite; }
  public boolean getResumedSession() { return FResumedSession; }
  public TSBEncryptAlgorithm getEncryptionAlgorithm() { return FEncryptionAlgorithm; }
  public TSBKeyExchangeAlgorithm getKeyExchangeAlgorithm() { return FKeyExchangeAlgorithm; }
  public TSBSignatureAlgorithm getSignatureAlgorithm() { return FSignatureAlgorithm; }
  public TSBDigestAlgorithm getDigestAlgorithm() { return FDigestAlgorithm; }
  public int getSymmetricKeyBits() { return FSymmetricKeyBits; }
  public int getPublicKeyBits() { return FPublicKeyBits; }
  public int getKeyExchangeKeyBits() { return FKeyExchangeKeyBits; }
  public boolean getAEADCipher() { return FAEADCipher; }
  public boolean getPFSCipher() { return FPFSCipher; }
}
