/*
 * Tests TElClientSSLConnectionSettings as a view over a TElSimpleSSLClient's inner client. Each
 * change made through a settings object is checked by reading the owning client's version flags
 * and its per-index suite flags across the whole table, indexes 0 to 232. Live checks connect to
 * loopback TLS peers from TestPeers.Peer and compare the negotiated suite, version and connection
 * info with what the enabled suites allow. Settings wrappers are created on demand, even a fresh
 * one per call, so the state under test is held by the client, not by the wrapper.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import ObnoRix.SSLCommon.SBSSLCommon;
import ObnoRix.SSLCommon.SBSSLConstants;
import ObnoRix.SSLCommon.TSBDigestAlgorithm;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBSignatureAlgorithm;

import org.bouncycastle.tls.ProtocolVersion;
import org.junit.jupiter.api.Test;

class TElClientSSLConnectionSettingsTest
{
	// suite indexes of the client's table
	static final short RSA_AES128_GCM = 116, DHE_RSA_AES128_GCM = 118, ECDHE_RSA_AES128_SHA = 96, ECDHE_RSA_AES256_CBC384 = 133, ECDHE_RSA_AES128_GCM = 140, ECDHE_RSA_AES256_GCM = 141;

	/**
	 * Starts a loopback peer whose server accepts only the given protocol versions, with
	 * TestPeers::echo as its session handler. Callers close it with try-with-resources.
	 */
	static TestPeers.Peer peer(ProtocolVersion[] Versions) throws Exception
	{
		return new TestPeers.Peer(() -> {
			TestPeers.Server Server = new TestPeers.Server();
			Server.Versions = Versions;
			return Server;
		}, TestPeers::echo);
	}

	/**
	 * The wrapper writes through to the client it wraps, which is why the assertions read Client
	 * and never Settings.
	 */
	static TElClientSSLConnectionSettings settings(TElSimpleSSLClient Client)
	{
		return new TElClientSSLConnectionSettings(Client.getClient());
	}

	@Test
	void enablesAndDisablesSuitesOnTheOwner() throws Exception
	{
		TElSimpleSSLClient Client = new TElSimpleSSLClient();
		TElClientSSLConnectionSettings Settings = settings(Client);
		Settings.setVersions((short) 16);
		assertEquals(16, Client.getVersions());
		// With false, enableAllCiphers turns on every index, index 0 included. The no-argument
		// form below leaves index 0 off but still enables the ECDHE GCM suite.
		Settings.enableAllCiphers(false);
		assertTrue(Client.getCipherSuite((short) 0));
		Settings.enableAllCiphers();
		assertFalse(Client.getCipherSuite((short) 0));
		assertTrue(Client.getCipherSuite(ECDHE_RSA_AES128_GCM));
		// The range 3..3 takes in the ECDHE RSA AES-128 GCM suite but not the ECDHE RSA AES-128
		// SHA one, and enableCiphers with the same range brings the GCM suite back.
		Settings.disableCiphers(3, 3);
		assertFalse(Client.getCipherSuite(ECDHE_RSA_AES128_GCM));
		assertTrue(Client.getCipherSuite(ECDHE_RSA_AES128_SHA));
		Settings.enableCiphers(3, 3);
		assertTrue(Client.getCipherSuite(ECDHE_RSA_AES128_GCM));
		// Only suites that use AES-128 GCM are removed: the AES-256 GCM suite stays enabled.
		Settings.disableEncryptionAlgorithm(TSBEncryptAlgorithm.eaAES128GCM);
		assertFalse(Client.getCipherSuite(ECDHE_RSA_AES128_GCM));
		assertTrue(Client.getCipherSuite(ECDHE_RSA_AES256_GCM));
		// Passing true narrows the set instead of removing from it. After both calls the loop
		// expects exactly two suites to remain, the ECDHE_RSA ones built on SHA-384.
		Settings.disableKeyExchangeAlgorithm(TSBKeyExchangeAlgorithm.kaECDHE_RSA, true);
		Settings.disableDigestAlgorithm(TSBDigestAlgorithm.daSHA384, true);
		for (short i = 0; i <= 232; i++)
			assertEquals(i == ECDHE_RSA_AES256_GCM || i == ECDHE_RSA_AES256_CBC384, Client.getCipherSuite(i), "suite " + i);
		try (TestPeers.Peer Peer = peer(ProtocolVersion.TLSv12.only()))
		{
			Client.setAddress("127.0.0.1");
			Client.setPort(Peer.port());
			Client.setOnCertificateValidate(TestPeers.acceptAll());
			Client.open();
			// Either remaining suite is acceptable, since the peer picks between them.
			assertTrue(Client.getCipherSuite() == ECDHE_RSA_AES256_GCM || Client.getCipherSuite() == ECDHE_RSA_AES256_CBC384);
			Client.close(true);
			// With RSA signatures disabled as well, the open that follows must fail.
			Settings.disableSignatureAlgorithm(TSBSignatureAlgorithm.saRSA);
			assertThrows(EElSimpleSSLClientError.class, Client::open);
			// disableAllCiphers has to clear every index, even straight after all were enabled.
			Settings.enableAllCiphers();
			Settings.disableAllCiphers();
			for (short i = 0; i <= 232; i++)
				assertFalse(Client.getCipherSuite(i));
		}
	}

	@Test
	void activatesPredefinedConfigurations()
	{
		TElSimpleSSLClient Client = new TElSimpleSSLClient();
		// Strict sets the version flags to 16 and enables exactly the suites whose security level
		// is 3. Compatible sets the flags to 28 and turns index 0 back on. Default turns index 0
		// off again while keeping ECDHE RSA AES-128 SHA enabled.
		settings(Client).activatePredefinedConfiguration(TSBClientSSLPredefinedConfiguration.cpcStrict);
		assertEquals(16, Client.getVersions());
		for (short i = 0; i <= 232; i++)
			assertEquals(SBSSLConstants.SSLCipherSuiteSecurityLevels[i] == 3, Client.getCipherSuite(i));
		settings(Client).activatePredefinedConfiguration(TSBClientSSLPredefinedConfiguration.cpcCompatible);
		assertEquals(28, Client.getVersions());
		assertTrue(Client.getCipherSuite((short) 0));
		settings(Client).activatePredefinedConfiguration(TSBClientSSLPredefinedConfiguration.cpcDefault);
		assertFalse(Client.getCipherSuite((short) 0));
		assertTrue(Client.getCipherSuite(ECDHE_RSA_AES128_SHA));
	}

	@Test
	void savesAndLoadsVersionsAndSuites()
	{
		// B keeps its default settings until load, so every assertion shows state copied from A:
		// two hand-picked suites and version flags 24.
		TElSimpleSSLClient A = new TElSimpleSSLClient();
		TElSimpleSSLClient B = new TElSimpleSSLClient();
		settings(A).disableAllCiphers();
		A.setCipherSuite(ECDHE_RSA_AES128_GCM, true);
		A.setCipherSuite(RSA_AES128_GCM, true);
		A.setVersions((short) 24);
		settings(B).load(settings(A).save());
		assertEquals(24, B.getVersions());
		for (short i = 0; i <= 232; i++)
			assertEquals(i == ECDHE_RSA_AES128_GCM || i == RSA_AES128_GCM, B.getCipherSuite(i));
	}

	@Test
	void offersSuitesByPriority() throws Exception
	{
		try (TestPeers.Peer Peer = peer(ProtocolVersion.TLSv12.only()))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// Each open picks the suite with the highest priority set so far. First the SHA suite
			// wins at 10, then the DHE GCM suite wins at 20.
			Client.setCipherSuitePriority(ECDHE_RSA_AES128_SHA, 10);
			Client.open();
			assertEquals(ECDHE_RSA_AES128_SHA, Client.getCipherSuite());
			Client.close(true);
			Client.setCipherSuitePriority(DHE_RSA_AES128_GCM, 20);
			Client.open();
			assertEquals(DHE_RSA_AES128_GCM, Client.getCipherSuite());
		}
	}

	/** What the connection info tells of a connection with only Suite enabled. */
	static List<Object> negotiate(TestPeers.Peer Peer, short Suite)
	{
		TElSimpleSSLClient Client = TestPeers.client(Peer);
		// Disabling everything first leaves Suite as the only offer, so the info must describe
		// exactly that suite.
		settings(Client).disableAllCiphers();
		Client.setCipherSuite(Suite, true);
		Client.open();
		TElClientSSLConnectionInfo Info = Client.getClient().getConnectionInfo();
		// The list is compared element by element with the expected lists in
		// tellsWhatWasNegotiated, so its order has to match theirs.
		return List.of(Info.getVersion(), Info.getCiphersuite(), Info.getEncryptionAlgorithm(), Info.getKeyExchangeAlgorithm(), Info.getSignatureAlgorithm(), Info.getDigestAlgorithm(),
			Info.getSymmetricKeyBits(), Info.getPublicKeyBits(), Info.getKeyExchangeKeyBits(), Info.getAEADCipher(), Info.getPFSCipher());
	}

	@Test
	void tellsWhatWasNegotiated() throws Exception
	{
		try (TestPeers.Peer Peer = peer(ProtocolVersion.TLSv12.only()))
		{
			// Plain RSA key transport reports saAnonymous and 2048 key-exchange bits, with AEAD
			// and no PFS. The ECDHE CBC suite reports 252 key-exchange bits, with PFS and no AEAD.
			// DHE GCM reports both AEAD and PFS.
			assertEquals(List.of((short) 16, RSA_AES128_GCM, TSBEncryptAlgorithm.eaAES128GCM, TSBKeyExchangeAlgorithm.kaRSA, TSBSignatureAlgorithm.saAnonymous, TSBDigestAlgorithm.daSHA256, 128, 2048, 2048, true, false),
				negotiate(Peer, RSA_AES128_GCM));
			assertEquals(List.of((short) 16, ECDHE_RSA_AES128_SHA, TSBEncryptAlgorithm.eaAES128, TSBKeyExchangeAlgorithm.kaECDHE_RSA, TSBSignatureAlgorithm.saRSA, TSBDigestAlgorithm.daSHA, 128, 2048, 252, false, true),
				negotiate(Peer, ECDHE_RSA_AES128_SHA));
			assertEquals(List.of((short) 16, DHE_RSA_AES128_GCM, TSBEncryptAlgorithm.eaAES128GCM, TSBKeyExchangeAlgorithm.kaDHE, TSBSignatureAlgorithm.saRSA, TSBDigestAlgorithm.daSHA256, 128, 2048, 2048, true, true),
				negotiate(Peer, DHE_RSA_AES128_GCM));
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// The client may enable compression method 1, yet the connection still reports method
			// 0.
			Client.setCompressionAlgorithm((short) 1, true);
			assertTrue(Client.getCompressionAlgorithm((short) 1));
			Client.open();
			assertEquals(0, Client.getCompressionAlgorithm());
		}
	}

	@Test
	void negotiatesOnlyOfferedVersions() throws Exception
	{
		try (TestPeers.Peer Peer = peer(ProtocolVersion.TLSv12.downTo(ProtocolVersion.TLSv10)))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// With version flags 8 the client settles on 8 against the wider peer. With flags 12
			// it cannot reach the TLS 1.2-only peer, and open throws.
			Client.setVersions((short) 8);
			Client.open();
			assertEquals(8, Client.getCurrentVersion());
		}
		try (TestPeers.Peer Peer = peer(ProtocolVersion.TLSv12.only()))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			Client.setVersions((short) 12);
			assertThrows(EElSimpleSSLClientError.class, Client::open);
		}
	}
}
