/*
 * Tests key exchanges that rest on credentials rather than certificates: a pre-shared key supplied
 * through OnKeyNeeded, and SRP with a user name and password. Each runs against a Bouncy Castle
 * server started by TestPeers.Peer. OnError codes are collected so failures can be matched to TLS
 * alert numbers. A success is shown by an echoed text and by the key exchange the connection info
 * reports.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import ObnoRix.SSLCommon.TSBErrorEvent;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;

import org.bouncycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.bouncycastle.tls.CipherSuite;
import org.bouncycastle.tls.PSKTlsServer;
import org.bouncycastle.tls.SRPTlsServer;
import org.bouncycastle.tls.TlsPSKIdentityManager;
import org.bouncycastle.tls.TlsSRPLoginParameters;
import org.bouncycastle.tls.crypto.TlsSRPConfig;
import org.junit.jupiter.api.Test;

class TElSimpleSSLClientKeysTest
{
	/**
	 * The 16-byte key known to both the PSK server and the client handler.
	 */
	static final byte[] Key = "0123456789abcdef".getBytes();

	static TElSimpleSSLClient client(TestPeers.Peer Peer, List<Integer> Errors)
	{
		TElSimpleSSLClient Client = TestPeers.client(Peer);
		Client.setOnError(new TSBErrorEvent((Sender, ErrorCode, Fatal, Remote) -> Errors.add(ErrorCode)));
		return Client;
	}

	static TestPeers.Peer pskPeer()
	{
		try
		{
			return new TestPeers.Peer(() -> new PSKTlsServer(TestPeers.Crypto, new TlsPSKIdentityManager()
			{
				public byte[] getHint()
				{
					return "hint".getBytes();
				}

				public byte[] getPSK(byte[] Identity)
				{
					// The server has a key only for the identity "alice". Any other identity gets
					// null.
					return new String(Identity).equals("alice") ? Key : null;
				}
			}), TestPeers::echo);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Test
	void connectsWithAPreSharedKey() throws Exception
	{
		List<Integer> Errors = new ArrayList<Integer>();
		try (TestPeers.Peer Peer = pskPeer())
		{
			TElSimpleSSLClient Client = client(Peer, Errors);
			List<String> Hints = new ArrayList<String>();
			// The handler receives the server's hint, names the identity through the out holder
			// and returns the key.
			Client.setOnKeyNeeded(new TSBClientKeyNeededEvent((Sender, Hint, Identity) -> {
				Hints.add(Hint);
				Identity.value = "alice";
				return Key;
			}));
			Client.open();
			assertEquals(List.of("hint"), Hints);
			Client.sendText("psk");
			assertEquals("echo:psk", TElSimpleSSLClientTest.receive(Client, 8));
			// The negotiated exchange is DHE_PSK, with 2048 key-exchange bits reported.
			assertEquals(TSBKeyExchangeAlgorithm.kaDHEPSK, Client.getClient().getConnectionInfo().getKeyExchangeAlgorithm());
			assertEquals(2048, Client.getClient().getConnectionInfo().getKeyExchangeKeyBits());
			Client.close(true);
			Client.setOnKeyNeeded(new TSBClientKeyNeededEvent((Sender, Hint, Identity) -> {
				Identity.value = "alice";
				return "wrong key 012345".getBytes();
			}));
			// A wrong key makes the handshake fail, and the exception message embeds the first
			// code OnError reported.
			EElSimpleSSLClientError E = assertThrows(EElSimpleSSLClientError.class, Client::open);
			assertEquals("Connection failed due to error (" + Errors.get(0) + ")", E.getMessage());
		}
	}

	@Test
	void offersKeySuitesOnlyWithCredentials() throws Exception
	{
		List<Integer> Errors = new ArrayList<Integer>();
		try (TestPeers.Peer Peer = pskPeer())
		{
			// No OnKeyNeeded handler is set on this client, so the open fails.
			assertThrows(EElSimpleSSLClientError.class, client(Peer, Errors)::open);
			// handshake_failure: the client offered no suite the PSK server takes
			assertEquals(List.of(40), Errors);
		}
	}

	static TestPeers.Peer srpPeer(BigInteger Prime, BigInteger Generator)
	{
		TlsSRPConfig Config = new TlsSRPConfig();
		// The verifier is derived from a random salt, user "bob" and password "secret" over the
		// given N and g, so the client has to present the same pair.
		Config.setExplicitNG(new BigInteger[] { Prime, Generator });
		byte[] Salt = new byte[16];
		new SecureRandom().nextBytes(Salt);
		BigInteger Verifier = TestPeers.Crypto.createSRP6VerifierGenerator(Config).generateVerifier(Salt, "bob".getBytes(), "secret".getBytes());
		try
		{
			return new TestPeers.Peer(() -> new SRPTlsServer(TestPeers.Crypto, Identity -> new TlsSRPLoginParameters(Identity, Config, Verifier, Salt))
			{
				// suites without a server certificate
				protected int[] getSupportedCipherSuites()
				{
					return new int[] { CipherSuite.TLS_SRP_SHA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_SRP_SHA_WITH_AES_256_CBC_SHA };
				}
			}, TestPeers::echo);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Test
	void logsInWithSRP() throws Exception
	{
		List<Integer> Errors = new ArrayList<Integer>();
		try (TestPeers.Peer Peer = srpPeer(SRP6StandardGroups.rfc5054_1024.getN(), SRP6StandardGroups.rfc5054_1024.getG()))
		{
			TElSimpleSSLClient Client = client(Peer, Errors);
			Client.setSRPUserName("bob");
			Client.setSRPPassword("secret");
			Client.open();
			Client.sendText("srp");
			assertEquals("echo:srp", TElSimpleSSLClientTest.receive(Client, 8));
			assertEquals(TSBKeyExchangeAlgorithm.kaSRP, Client.getClient().getConnectionInfo().getKeyExchangeAlgorithm());
			// The reported key-exchange bits are 1024, matching the size of the standard group's
			// prime.
			assertEquals(1024, Client.getClient().getConnectionInfo().getKeyExchangeKeyBits());
			Client.close(true);
			// Changing only the password is enough to make the next open fail.
			Client.setSRPPassword("wrong");
			assertThrows(EElSimpleSSLClientError.class, Client::open);
		}
	}

	@Test
	void refusesShortSRPPrimes() throws Exception
	{
		List<Integer> Errors = new ArrayList<Integer>();
		// A random 1016-bit prime, just short of the 1024-bit group that succeeds above, is
		// refused during the handshake.
		try (TestPeers.Peer Peer = srpPeer(BigInteger.probablePrime(1016, new SecureRandom()), BigInteger.TWO))
		{
			TElSimpleSSLClient Client = client(Peer, Errors);
			Client.setSRPUserName("bob");
			Client.setSRPPassword("secret");
			assertThrows(EElSimpleSSLClientError.class, Client::open);
			// insufficient_security
			assertEquals(List.of(71), Errors);
		}
	}
}
