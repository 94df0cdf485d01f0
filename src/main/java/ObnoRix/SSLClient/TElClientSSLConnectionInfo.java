/*
 * Fills a client connection's info record from the negotiated protocol version and cipher suite.
 * initialize runs the base initialize, then looks up the suite in the client's tables for that
 * version and copies the encryption, key exchange, signature and digest algorithms, the exportable
 * flag and the derived key and block sizes into inherited fields. getKexBits supplies the key
 * exchange size, so it has to run after the key exchange algorithm is set for the current suite.
 * initialize2 copies a certificate chain into a temporary storage and calls initialize. It then
 * may set the named curve, and it frees the storage in a finally block.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.SBUtils;
import ObnoRix.Base.TElCustomCertStorage;
import ObnoRix.Base.TElMemoryCertStorage;
import ObnoRix.Base.TElX509CertificateChain;
import ObnoRix.SSLCommon.SBSSLCommon;
import ObnoRix.SSLCommon.TElSSLClass;
import ObnoRix.SSLCommon.TElSSLConnectionInfo;
import ObnoRix.SSLCommon.TSBDigestAlgorithm;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBSignatureAlgorithm;

import org.freepascal.rtl.system;

/**
 * The class where all information on the connection is kept.
 */
public class TElClientSSLConnectionInfo extends TElSSLConnectionInfo 
{
	/**
	 * The result depends on FKeyExchangeAlgorithm and, for most branches, on the owner's
	 * parameters. If the owner is not a TElSSLClient, the parameter branches fail their instanceof
	 * checks and fall through to 0.
	 */
	protected final int getKexBits()
	{
		int Result;
		Result = 0;
		// the key exchange key size is taken from the public key, or from the
		// DH, EC or SRP parameters of the owning client, depending on the algorithm
		int ordinal = super.FKeyExchangeAlgorithm.fpcOrdinal();
		if (ordinal == 0 || ordinal == 5)
		{
			Result = 0;
		}
		else if (ordinal == 1 || ordinal == 7)
		{
			Result = super.getPubKeyBits();
		}
		else
		{
			if ((ordinal >= 2 && ordinal <= 4 || ordinal == 6) && super.FOwner instanceof TElSSLClient)
			{
				Result = ((TElSSLClient)super.FOwner).FDHParams.getBits();
			}
			else
			{
				if (ordinal >= 9 && ordinal <= 14 && super.FOwner instanceof TElSSLClient)
				{
					Result = ((TElSSLClient)super.FOwner).FECParams.getBits();
					byte[] ecKey = ((TElSSLClient)super.FOwner).FECKey;
					// When the EC parameters report no size, it is estimated from the encoded EC
					// point: one format byte, then X and Y; a 65-byte key gives 256.
					if (Result == 0 && ecKey != null && ecKey.length > 0)
					{
						Result = ((ecKey.length - 1) / 2) << 3;
					}
				}
				else
				{
					if (ordinal == 8 && super.FOwner instanceof TElSSLClient)
					{
						Result = ((TElSSLClient)super.FOwner).FSRPParams.getBits();
					}
					else
					{
						Result = 0;
					}
				}
			}
		}
		return Result;
	}
	/**
	 * Initializes the fields of the connection info
	 * object with appropriate values, taken from the negotiated CipherSuite.
	 */
	@Override
	public void initialize(short Version, short Ciphersuite, TElCustomCertStorage ServerChain, TElCustomCertStorage ClientChain, byte[] SessionID, boolean ResumedSession)
	{
		int i;
		// The base call comes first because the branches below read FVersion and FCiphersuite and
		// then assign the derived fields.
		super.initialize(Version, Ciphersuite, ServerChain, ClientChain, SessionID, ResumedSession);
		// SSL 2
		if (super.FVersion == 1)
		{
			// Indexes 0 to 6 cover the seven entries of the SSL2 tables, which are parallel by
			// index. A suite with no match leaves the fields as the base call left them.
			for (i = 0; i <= 6; i++)
			{
				if (SBSSLClient.SSL2Suites[i] == super.FCiphersuite)
				{
					super.FEncryptionAlgorithm = SBSSLClient.SSL2SuitesEncryptions[i];
					super.FKeyExchangeAlgorithm = TSBKeyExchangeAlgorithm.kaRSA;
					super.FSignatureAlgorithm = TSBSignatureAlgorithm.saRSA;
					// SSL2 always uses MD5 as the MAC
					super.FDigestAlgorithm = TSBDigestAlgorithm.daMD5;
					super.FExportable = SBSSLClient.SSL2SuitesExportables[i];
					super.FSymmetricKeyBits = super.getSymKeyBitsByAlg(super.FEncryptionAlgorithm, super.FExportable);
					super.FPublicKeyBits = super.getPubKeyBits();
					// Here the key exchange size is copied from the public key size instead of
					// coming from getKexBits.
					super.FKeyExchangeKeyBits = super.FPublicKeyBits;
					super.FSymmetricBlockSize = super.getSymKeyBlockSizeByAlg(super.FEncryptionAlgorithm);
					super.FAEADCipher = false;
					super.FPFSCipher = false;
					break;
				}
			}
		}
		else
		{
			// SSL 3
			if (super.FVersion == 2)
			{
				// Indexes 0 to 45 span the 46 entries of the parallel SSL3 tables.
				for (i = 0; i <= 45; i++)
				{
					if (SBSSLClient.SSL3Suites[i] == super.FCiphersuite)
					{
						super.FEncryptionAlgorithm = SBSSLClient.SSL3SuitesEncryptions[i];
						super.FKeyExchangeAlgorithm = SBSSLClient.SSL3SuitesExchanges[i];
						super.FSignatureAlgorithm = SBSSLClient.SSL3SuitesSignatures[i];
						super.FDigestAlgorithm = SBSSLClient.SSL3SuitesDigests[i];
						super.FExportable = SBSSLClient.SSL3SuitesExportables[i];						
						super.FSymmetricKeyBits = super.getSymKeyBitsByAlg(super.FEncryptionAlgorithm, super.FExportable);
						super.FPublicKeyBits = super.getPubKeyBits();
						// getKexBits reads the FKeyExchangeAlgorithm assigned above, so this line
						// must stay after that assignment.
						super.FKeyExchangeKeyBits = getKexBits();
						super.FSymmetricBlockSize = super.getSymKeyBlockSizeByAlg(super.FEncryptionAlgorithm);
						super.FAEADCipher = false;
						// The PFS flag is true only when the exchange algorithm is in the set
						// built from this constant; AEAD is fixed at false for this version.
						super.FPFSCipher = system.fpc_enumset_from_string(TSBKeyExchangeAlgorithm.kaNULL, "\u122a").contains(super.FKeyExchangeAlgorithm);
						break;
					}
				}
			}
			else
			{
				// TLS 1.0, 1.1 and 1.2
				if (super.FVersion == 4 || super.FVersion == 8 || super.FVersion == 16)
				{
					// The loop runs over the TLS suite tables; an unmatched suite leaves the
					// derived fields untouched.
					for (i = 0; i < SBSSLClient.TLS1Suites.length; i++)
					{
						if (SBSSLClient.TLS1Suites[i] == super.FCiphersuite)
						{
							super.FEncryptionAlgorithm = SBSSLClient.TLS1SuitesEncryptions[i];
							super.FKeyExchangeAlgorithm = SBSSLClient.TLS1SuitesExchanges[i];
							super.FSignatureAlgorithm = SBSSLClient.TLS1SuitesSignatures[i];
							super.FDigestAlgorithm = SBSSLClient.TLS1SuitesDigests[i];
							super.FExportable = SBSSLClient.TLS1SuitesExportables[i];							
							super.FSymmetricKeyBits = super.getSymKeyBitsByAlg(super.FEncryptionAlgorithm, super.FExportable);
							super.FPublicKeyBits = super.getPubKeyBits();
							super.FKeyExchangeKeyBits = getKexBits();
							super.FSymmetricBlockSize = super.getSymKeyBlockSizeByAlg(super.FEncryptionAlgorithm);
							// Unlike the SSL3 branch, the AEAD flag is derived from the encryption
							// algorithm. Versions other than the five handled here get no derived
							// fields.
							super.FAEADCipher = super.isAEADCipher(super.FEncryptionAlgorithm);
							super.FPFSCipher = system.fpc_enumset_from_string(TSBKeyExchangeAlgorithm.kaNULL, "\u122a").contains(super.FKeyExchangeAlgorithm);
							break;
						}
					}
				}
			}
		}
	}
	public final void initialize2(short Version, short Ciphersuite, TElX509CertificateChain ServerChain, TElCustomCertStorage ClientChain, byte[] SessionID, boolean ResumedSession, int ECCurve)
	{
		TElMemoryCertStorage TmpCS;
		int i;
		// The temporary storage belongs to this method and is released in finally, even if
		// initialize throws.
		TmpCS = new TElMemoryCertStorage(null);
		try
		{
			// A null chain passes an empty storage to initialize.
			if (ServerChain != null)
			{
				int lastIndex = ServerChain.getCount() - 1;
				for (i = 0; i <= lastIndex; i++)
				{
					TmpCS.add(ServerChain.getCertificate(i), false);
				}
			}
			initialize(Version, Ciphersuite, TmpCS, ClientChain, SessionID, ResumedSession);
			// if ECC algorithm used, set correct ECC curve family
			if (ECCurve != 25088 && super.FKeyExchangeAlgorithm.fpcOrdinal() >= 9 && super.FKeyExchangeAlgorithm.fpcOrdinal() <= 14)
			{
				super.FNamedECCurve = SBSSLCommon.getTlsCurveByCurve(ECCurve);
			}
		}
		finally
		{
			// freeAndNil takes a one-element array so it can clear the reference; the cleared
			// value is read back into TmpCS.
			Object[] holder = new Object[1];
			holder[0] = TmpCS;
			SBUtils.freeAndNil(holder);
			TmpCS = (TElMemoryCertStorage) holder[0];
		}
	}
	
	@Override
	public void reset()
	{
	    // Adds nothing to the base reset.
	    super.reset();
	}
	
	public TElClientSSLConnectionInfo(TElSSLClass Owner)
	{
		super(Owner);
	}
	public TElClientSSLConnectionInfo()
	{
		
	}
	static
	{
		// The helper it calls has an empty body.
		fpc_init_typed_consts_helper();
	}
	public static void fpc_init_typed_consts_helper()
	{
		
	}
}
