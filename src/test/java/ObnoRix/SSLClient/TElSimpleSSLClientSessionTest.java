/*
 * Covers session-level behaviour of the simple client: resumption, renegotiation started by the
 * client or by the server, strict renegotiation mode, the fallback signal, the server name
 * extension, join, and empty data records. The client helper adds one to the caller's counter for
 * each OnCiphersNegotiated event. The exchange helper proves an echo round trip and is used by the
 * network tests as well. Tests that need a session cache or a server-started renegotiation use the
 * JDK listener from TestPeers; the other tests use the Bouncy Castle server.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLSocket;

import ObnoRix.Base.TNotifyEvent;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;
import ObnoRix.SSLCommon.TSBErrorEvent;
import ObnoRix.SSLCommon.TSBExtensionsReceivedEvent;
import ObnoRix.SSLCommon.TSBRenegotiationAttackPreventionMode;
import ObnoRix.SSLCommon.TSBRenegotiationRequestEvent;

import org.bouncycastle.tls.TlsFatalAlert;
import org.junit.jupiter.api.Test;

class TElSimpleSSLClientSessionTest
{
	/**
	 * Negotiations grows by one per completed handshake, first or renegotiated, and the
	 * renegotiation tests count it.
	 */
	static TElSimpleSSLClient client(TestPeers.Peer Peer, AtomicInteger Negotiations)
	{
		TElSimpleSSLClient Client = TestPeers.client(Peer);
		Client.setOnCiphersNegotiated(new TNotifyEvent(Sender -> Negotiations.incrementAndGet()));
		return Client;
	}

	/**
	 * The reply is read by byte count: 5 for "echo:" plus Text's length. The count matches only
	 * when Text uses single-byte characters.
	 */
	static void exchange(TElSimpleSSLClient Client, String Text)
	{
		Client.sendText(Text);
		assertEquals("echo:" + Text, TElSimpleSSLClientTest.receive(Client, 5 + Text.length()));
	}

	/** Echoes, and after "reneg" asks the client to renegotiate. */
	static void renegotiating(Socket Raw, InputStream In, OutputStream Out, LinkedBlockingQueue<Object> Events) throws Exception
	{
		// Unlike TestPeers.echo, this handler reports nothing. Raw is the JDK's SSLSocket here,
		// because the peer has no factory, so startHandshake on it asks the client for a new
		// handshake before the reply goes out.
		byte[] Buffer = new byte[4096];
		int n;
		while ((n = In.read(Buffer)) > 0)
		{
			String Text = new String(Buffer, 0, n);
			if (Text.equals("reneg"))
				((SSLSocket) Raw).startHandshake();
			Out.write(("echo:" + Text).getBytes());
			Out.flush();
		}
	}

	@Test
	void resumesTheSession() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.jdkListener(), null, TestPeers::echo))
		{
			AtomicInteger Validations = new AtomicInteger();
			TElSimpleSSLClient Client = client(Peer, new AtomicInteger());
			// The handler always accepts, since incrementAndGet returns more than zero, and it
			// counts how often it runs.
			Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> Validations.incrementAndGet() > 0));
			Client.setUseSSLSessionResumption(true);
			Client.open();
			exchange(Client, "first");
			Client.close(false);
			// After close(false) the client still reports a session it can resume.
			assertTrue(Client.getClient().getCanResume());
			Client.open();
			exchange(Client, "second");
			// The second handshake resumes, yet the connection info still gives the server key
			// size of 2048 bits. The validation handler ran only once, for the first full
			// handshake.
			assertTrue(Client.getClient().getConnectionInfo().getResumedSession());
			assertEquals(2048, Client.getClient().getConnectionInfo().getPublicKeyBits());
			assertEquals(1, Validations.get());
		}
	}

	@Test
	void renegotiatesOnALiveConnection() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.jdkListener(), null, TestPeers::echo))
		{
			AtomicInteger Negotiations = new AtomicInteger();
			TElSimpleSSLClient Client = client(Peer, Negotiations);
			Client.open();
			exchange(Client, "before");
			// Client-started renegotiation. The exchanges around it show that data keeps flowing,
			// and the counter ends at two: the first handshake plus the renegotiation.
			Client.renegotiateCiphers();
			exchange(Client, "after");
			// the new handshake completes while data flows
			exchange(Client, "again");
			assertEquals(2, Negotiations.get());
		}
	}

	@Test
	void putsTheServersRequestToTheHandler() throws Exception
	{
		// Runs twice, each time on a fresh peer: once accepting the server's renegotiation
		// request, once refusing it.
		for (boolean Accept : new boolean[] { true, false })
			try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.jdkListener(), null, TElSimpleSSLClientSessionTest::renegotiating))
			{
				AtomicInteger Negotiations = new AtomicInteger();
				List<Integer> Errors = new ArrayList<Integer>();
				TElSimpleSSLClient Client = client(Peer, Negotiations);
				// The handler's answer decides whether the server's request leads to a second
				// handshake. Refusing must not raise any OnError.
				Client.setOnRenegotiationRequest(new TSBRenegotiationRequestEvent(Sender -> Accept));
				Client.setOnError(new TSBErrorEvent((Sender, ErrorCode, Fatal, Remote) -> Errors.add(ErrorCode)));
				Client.open();
				exchange(Client, "reneg");
				exchange(Client, "goes on");
				exchange(Client, "and on");
				// Accepting gives two negotiations and refusing gives one; in both cases the later
				// exchanges succeed.
				assertEquals(Accept ? 2 : 1, Negotiations.get());
				assertEquals(List.of(), Errors);
			}
	}

	@Test
	void strictModeRefusesInsecureRenegotiation() throws Exception
	{
		// Drives the inner TLS client directly, with no network. Before strict mode, a peer
		// without secure renegotiation passes. In strict mode a peer with it still passes, but a
		// peer without it is refused with a fatal alert of description 40.
		TElSSLClient Client = new TElSSLClient();
		TElSSLClient.TElTlsClient Peer = Client.new TElTlsClient();
		Peer.notifySecureRenegotiation(false);
		Client.setRenegotiationAttackPreventionMode(TSBRenegotiationAttackPreventionMode.rapmStrict);
		Peer.notifySecureRenegotiation(true);
		assertEquals(40, assertThrows(TlsFatalAlert.class, () -> Peer.notifySecureRenegotiation(false)).getAlertDescription());
	}

	@Test
	void sendsTheFallbackSignal() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = client(Peer, new AtomicInteger());
			List<Integer> Errors = new ArrayList<Integer>();
			Client.setOnError(new TSBErrorEvent((Sender, ErrorCode, Fatal, Remote) -> Errors.add(ErrorCode)));
			// The client is limited to version set 8 and marks its hello as a fallback. The server
			// refuses it, so open fails and OnError receives exactly one code.
			Client.setVersions((short) 8);
			Client.getExtensions().setFallbackConnection(true);
			assertThrows(EElSimpleSSLClientError.class, Client::open);
			// inappropriate_fallback
			assertEquals(List.of(86), Errors);
		}
	}

	@Test
	void sendsTheServerName() throws Exception
	{
		LinkedBlockingQueue<Object> Seen = new LinkedBlockingQueue<Object>();
		// Server.Seen is swapped for the test's queue, so the server name that
		// processClientExtensions reports lands here.
		try (TestPeers.Peer Peer = new TestPeers.Peer(() -> {
			TestPeers.Server Server = new TestPeers.Server();
			Server.Seen = Seen;
			return Server;
		}, TestPeers::echo))
		{
			TElSimpleSSLClient Client = client(Peer, new AtomicInteger());
			AtomicInteger Received = new AtomicInteger();
			Client.setOnExtensionsReceived(new TSBExtensionsReceivedEvent(Sender -> Received.incrementAndGet()));
			Client.setAddress("localhost");
			// With the address localhost and option flag 0x10, the server receives localhost as
			// the name. Its acknowledgement shows in the peer extensions and in a single
			// OnExtensionsReceived call.
			Client.getControl().setOptions(0x10);
			Client.open();
			assertEquals("localhost", Seen.poll());
			assertTrue(Client.getPeerExtensions().getServerName().getEnabled());
			assertEquals(1, Received.get());
			Client.close(true);
			// With the flag cleared, the explicit name list is used instead, and the server must
			// see example.test.
			Client.getControl().setOptions(0);
			Client.getExtensions().getServerName().clear();
			Client.getExtensions().getServerName().add();
			Client.getExtensions().getServerName().getName(0).setName("example.test");
			Client.open();
			assertEquals("example.test", Seen.poll());
			Client.close(true);
			// With the extension disabled, the server sends no acknowledgement, because
			// getServerExtensions answers only a name the client sent.
			Client.getExtensions().getServerName().setEnabled(false);
			Client.open();
			assertFalse(Client.getPeerExtensions().getServerName().getEnabled());
		}
	}

	@Test
	void joinTakesOverTheConnection() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient First = client(Peer, new AtomicInteger());
			First.open();
			// A client with no settings of its own takes over First's open connection and can use
			// it at once.
			TElSimpleSSLClient Second = new TElSimpleSSLClient();
			Second.join(First);
			exchange(Second, "joined");
		}
	}

	@Test
	void sendsAnEmptyDataPacket() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = client(Peer, new AtomicInteger());
			Client.open();
			// The empty record still adds to the sent total. The server's first report is "x", so
			// the empty record gave it no chunk.
			long Sent = Client.getTotalBytesSent();
			Client.sendEmptyDataPacket();
			assertTrue(Client.getTotalBytesSent() > Sent);
			exchange(Client, "x");
			assertEquals("x", Peer.next());
		}
	}
}
