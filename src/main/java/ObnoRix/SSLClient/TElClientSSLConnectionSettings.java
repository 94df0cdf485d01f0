package ObnoRix.SSLClient;

import ObnoRix.Base.TSBBaseObject;
import ObnoRix.SSLCommon.EElSSLError;
import ObnoRix.SSLCommon.SBSSLCommon;
import ObnoRix.SSLCommon.SBSSLConstants;
import ObnoRix.SSLCommon.TSBDigestAlgorithm;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBSignatureAlgorithm;

/**
 * Manages the protocol versions and cipher suites enabled on the owning client.
 */
public class TElClientSSLConnectionSettings extends TSBBaseObject
{
	public final short getVersions()
	{
		short result;
		result = 0;
		result = FOwner.getVersions();
		return result;
	}
	
	/**
	 * Versions are stored on the owner; this object keeps no copy of its own.
	 */
	public final void setVersions(short Value)
	{
		FOwner.setVersions(Value);
	}
	protected TElSSLClient FOwner;
	
	/**
	 * An owner is required because every setting is applied directly to it.
	 */
	public TElClientSSLConnectionSettings(TElSSLClient Owner)
	{
		super();
		if (Owner != null)
		{
			FOwner = Owner;
		}
		else
		{
			throw new EElSSLError("The owning object should not be empty");
		}
	}
	/**
	 * Each configuration is a set of versions and a range of security levels: the default one
	 * TLS 1.0 to 1.2 with secure suites, the compatible one adds the insecure suites, the strict
	 * one TLS 1.2 with AEAD suites only.
	 */
	public final void activatePredefinedConfiguration(TSBClientSSLPredefinedConfiguration Config)
	{
		disableAllCiphers();
		if (Config == TSBClientSSLPredefinedConfiguration.cpcStrict)
		{
			setVersions((short)16);
			enableCiphers(3, 3);
		}
		else
		{
			setVersions((short)28);
			enableCiphers(Config == TSBClientSSLPredefinedConfiguration.cpcCompatible ? 1 : 2, 3);
		}
	}
	/**
	 * Enables all supported cipher suites except insecure ones.
	 */
	public final void enableAllCiphers()
	{
		enableAllCiphers(true);
	}
	/**
	 * Enables all cipher suites supported except insecure ones, depending on ExcludeInsecure value.
	 */
	public final void enableAllCiphers(boolean ExcludeInsecure)
	{
		int i;
		if (!ExcludeInsecure)
		{
			// Cipher suite indices 0..232 must stay within SSLCipherSuiteSecurityLevels and the
			// per-suite algorithm tables.
			for (i = 0; i <= 232; i++)
			{
				FOwner.setCipherSuite((short)i, true);
			}
		}
		else
		{
			for (i = 0; i <= 232; i++)
			{
				// security level 1 marks insecure cipher suites
				FOwner.setCipherSuite((short)i, SBSSLConstants.SSLCipherSuiteSecurityLevels[i] != 1);
			}
		}
	}
	/**
	 * Enables the cipher suites whose security level lies between MinLevel and MaxLevel.
	 */
	public final void enableCiphers(int MinLevel, int MaxLevel)
	{
		int i;
		// Only matching suites are enabled; suites outside the level range keep their current
		// state. If MinLevel is greater than MaxLevel, nothing changes.
		for (i = 0; i <= 232; i++)
		{
			if (SBSSLConstants.SSLCipherSuiteSecurityLevels[i] >= MinLevel && SBSSLConstants.SSLCipherSuiteSecurityLevels[i] <= MaxLevel)
			{
				FOwner.setCipherSuite((short)i, true);
			}
		}
	}
	/**
	 * Disables all cypher suites supported.
	 */
	public final void disableAllCiphers()
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			FOwner.setCipherSuite((short)i, false);
		}
	}
	/**
	 * Disables suites whose security level is in MinLevel..MaxLevel inclusive; others are left
	 * unchanged.
	 */
	public final void disableCiphers(int MinLevel, int MaxLevel)
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			if (SBSSLConstants.SSLCipherSuiteSecurityLevels[i] >= MinLevel && SBSSLConstants.SSLCipherSuiteSecurityLevels[i] <= MaxLevel)
			{
				FOwner.setCipherSuite((short)i, false);
			}
		}
	}
	/**
	 * Disables all the cipher suites which have specified encryption algorithm.
	 */
	public final void disableEncryptionAlgorithm(TSBEncryptAlgorithm Algorithm)
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			if (Algorithm.fpcOrdinal() == SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[i].fpcOrdinal())
			{
				FOwner.setCipherSuite((short)i, false);
			}			
		}
	}
	/**
	 * With Inverted set, every suite not using Algorithm is disabled, leaving only that
	 * algorithm's suites as candidates; it never enables anything.
	 */
	public final void disableEncryptionAlgorithm(TSBEncryptAlgorithm Algorithm, boolean Inverted)
	{
		int i;
		if (!Inverted)
		{
			this.disableEncryptionAlgorithm(Algorithm);
		}
		else
		{
			for (i = 0; i <= 232; i++)
			{
				if (Algorithm.fpcOrdinal() != SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[i].fpcOrdinal())
				{
					FOwner.setCipherSuite((short)i, false);
				}
			}
		}
	}
	/**
	 * Disables all the cipher suites which have specified key exchange algorithm.
	 */
	public final void disableKeyExchangeAlgorithm(TSBKeyExchangeAlgorithm Algorithm)
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			if (Algorithm.fpcOrdinal() == SBSSLCommon.SSLCipherSuiteKeyExchangeAlgorithms[i].fpcOrdinal())
			{
				FOwner.setCipherSuite((short)i, false);
			}
		}
	}
	/**
	 * With Inverted set, only suites using the given key exchange algorithm can remain enabled.
	 */
	public final void disableKeyExchangeAlgorithm(TSBKeyExchangeAlgorithm Algorithm, boolean Inverted)
	{
		int i;
		if (!Inverted)
		{
			this.disableKeyExchangeAlgorithm(Algorithm);
		}
		else
		{
			for (i = 0; i <= 232; i++)
			{
				if (Algorithm.fpcOrdinal() != SBSSLCommon.SSLCipherSuiteKeyExchangeAlgorithms[i].fpcOrdinal())
				{
					FOwner.setCipherSuite((short)i, false);
				}
			}
		}		
	}
	/**
	 * Disables all the cipher suites which have specified digest algorithm.
	 */
	public final void disableDigestAlgorithm(TSBDigestAlgorithm Algorithm)
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			if (Algorithm.fpcOrdinal() == SBSSLCommon.SSLCipherSuiteDigestAlgorithms[i].fpcOrdinal())
			{
				FOwner.setCipherSuite((short)i, false);
			}
		}
	}
	/**
	 * Disables all the cipher suites which have specified digest algorithm.
	 */
	public final void disableDigestAlgorithm(TSBDigestAlgorithm Algorithm, boolean Inverted)
	{
		int i;
		if (!Inverted)
		{
			disableDigestAlgorithm(Algorithm);
		}
		else
		{
			for (i = 0; i <= 232; i++)
			{
				if (Algorithm.fpcOrdinal() != SBSSLCommon.SSLCipherSuiteDigestAlgorithms[i].fpcOrdinal())
				{
					FOwner.setCipherSuite((short)i, false);
				}
			}
		}
	}
	/**
	 * Disables all the cipher suites which have specified signature algorithm.
	 */
	public final void disableSignatureAlgorithm(TSBSignatureAlgorithm Algorithm)
	{
		int i;
		for (i = 0; i <= 232; i++)
		{
			if (Algorithm.fpcOrdinal() == SBSSLCommon.SSLCipherSuiteSignatureAlgorithms[i].fpcOrdinal())
			{
				FOwner.setCipherSuite((short)i, false);
			}
		}
	}
	/**
	 * Disables all the cipher suites which have specified signature algorithm.
	 */
	public final void disableSignatureAlgorithm(TSBSignatureAlgorithm Algorithm, boolean Inverted)
	{
		int i;
		if (!Inverted)
		{
			disableSignatureAlgorithm(Algorithm);
		}
		else
		{
			for (i = 0; i <= 232; i++)
			{
				if (Algorithm.fpcOrdinal() != SBSSLCommon.SSLCipherSuiteSignatureAlgorithms[i].fpcOrdinal())
				{
					FOwner.setCipherSuite((short)i, false);
				}
			}
		}
	}
	
	/**
	 * Restores what save wrote: the versions, a colon, then the enabled suite indexes separated
	 * by commas.
	 */
	public final void load(String S )
	{
		String[] Parts = S.split(":", -1);
		setVersions(Short.parseShort(Parts[0]));
		disableAllCiphers();
		for (String Index : Parts[1].split(","))
		{
			if (Index.length() > 0)
			{
				FOwner.setCipherSuite(Short.parseShort(Index), true);
			}
		}
	}
	
	public final String save()
	{
		String result;
		StringBuilder Suites = new StringBuilder();
		for (int i = 0; i <= 232; i++)
		{
			if (FOwner.getCipherSuite((short)i))
			{
				Suites.append(Suites.length() > 0 ? "," : "").append(i);
			}
		}
		result = getVersions() + ":" + Suites;
		return result;
	}
	
	public TElClientSSLConnectionSettings()
	{
		
	}
	
	static
	{
		fpc_init_typed_consts_helper();
	}
	
	public static void fpc_init_typed_consts_helper()
	{
		
	}
}
