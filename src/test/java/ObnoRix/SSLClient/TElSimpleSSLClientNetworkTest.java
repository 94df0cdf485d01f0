/*
 * Runs the SSL client against loopback peers over real network paths: external SOCKS5 and HTTP
 * proxy processes, scripted fake proxies, a bound local address, an IPv6-only listener, speed
 * limits, port knocking and read timeouts. Each test builds a TestPeers.Peer and points a client
 * at it through the client helper. Most tests then prove the path with an echo round trip via
 * exchange. External proxies are launched through start, which records each process in Proxies so
 * that stopProxies destroys it after the test, even when the test failed.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ObnoRix.Base.TElPortKnock;
import ObnoRix.Base.TSBDNSResolveEvent;

import org.bouncycastle.tls.TlsServerProtocol;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TElSimpleSSLClientNetworkTest
{
	/**
	 * Processes started by the current test. JUnit makes a new instance for each test method, so
	 * this list never carries over between tests.
	 */
	final List<Process> Proxies = new ArrayList<Process>();

	@AfterEach
	void stopProxies()
	{
		Proxies.forEach(Process::destroy);
	}

	/**
	 * Binds port 0 so the system picks an unused port, then releases it on return so that a proxy
	 * process or the client can bind that number.
	 */
	static int freePort() throws Exception
	{
		try (ServerSocket S = new ServerSocket(0))
		{
			return S.getLocalPort();
		}
	}

	/** Starts a proxy of Debian's and waits until it listens on Port. */
	void start(int Port, String... Command) throws Exception
	{
		// The process is recorded before the wait, so stopProxies still ends it if it never starts
		// listening. Its merged output is discarded, so nothing has to read it.
		Proxies.add(new ProcessBuilder(Command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start());
		// Polls with a plain TCP connect up to 100 times, 50 ms apart, which gives a proxy roughly
		// five seconds to listen before the exception below is thrown.
		for (int i = 0; i < 100; i++)
			try (Socket S = new Socket("127.0.0.1", Port))
			{
				return;
			}
			catch (Exception e)
			{
				Thread.sleep(50);
			}
		throw new IllegalStateException(Command[0] + " did not start");
	}

	static TElSimpleSSLClient client(String Address, TestPeers.Peer Peer)
	{
		TElSimpleSSLClient Client = TestPeers.client(Peer);
		Client.setAddress(Address);
		return Client;
	}

	/**
	 * Opens, proves one echo round trip with Text, and closes again, so the same client can be
	 * reopened after its proxy settings change.
	 */
	static void exchange(TElSimpleSSLClient Client, String Text)
	{
		Client.open();
		TElSimpleSSLClientSessionTest.exchange(Client, Text);
		Client.close(true);
	}

	@Test
	void goesThroughSocks5() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			// One proxy without authentication and one that demands a user name and password, each
			// on its own free port.
			int Open = freePort();
			start(Open, "microsocks", "-i", "127.0.0.1", "-p", "" + Open);
			int Guarded = freePort();
			start(Guarded, "microsocks", "-i", "127.0.0.1", "-p", "" + Guarded, "-u", "user", "-P", "pass");
			TElSimpleSSLClient Client = client("localhost", Peer);
			// First pass: the open proxy, with the target given by the name localhost and
			// setSocksResolveAddress on.
			Client.setUseSocks(true);
			Client.setSocksServer("127.0.0.1");
			Client.setSocksPort(Open);
			Client.setSocksResolveAddress(true);
			exchange(Client, "socks");
			// Second pass: the same client goes to the guarded proxy with authentication 1 and the
			// matching credentials.
			Client.setSocksPort(Guarded);
			Client.setSocksResolveAddress(false);
			Client.setSocksAuthentication(1);
			Client.setSocksUserCode("user");
			Client.setSocksPassword("pass");
			exchange(Client, "socks auth");
			// Only the password differs from the pass that succeeded, so the failure of open comes
			// from the proxy refusing it.
			Client.setSocksPassword("wrong");
			assertTrue(assertThrows(EElSimpleSSLClientError.class, Client::open).getMessage().matches("Connection error \\(\\d+\\)"));
		}
	}
	/** Reads a proxy request up to End, answers Reply, then serves TLS on the same connection. */
	static TestPeers.Session fakeProxy(String End, byte[] Reply)
	{
		return (Raw, In, Out, Events) -> {
			ByteArrayOutputStream Request = new ByteArrayOutputStream();
			while (Request.size() < 9 || !Request.toString("ISO-8859-1").endsWith(End))
				Request.write(In.read());
			// Latin-1 maps each byte to one char, so tests can compare the request byte for byte
			// through Peer.next.
			Events.add(Request.toString("ISO-8859-1"));
			Out.write(Reply);
			// After the proxy reply, the same streams carry the TLS handshake and then the echo
			// loop, as a tunnel would.
			TlsServerProtocol P = new TlsServerProtocol(In, Out);
			P.accept(new TestPeers.Server());
			TestPeers.echo(Raw, P.getInputStream(), P.getOutputStream(), Events);
		};
	}

	@Test
	void speaksSocks4AndSendsTunnelHeaders() throws Exception
	{
		// The second byte of the eight-byte reply, 0x5A, is the SOCKS4 code for a granted request;
		// getProxyResult below reports it.
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, fakeProxy("\0", new byte[] { 0, 0x5A, 0, 0, 0, 0, 0, 0 })))
		{
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.setUseSocks(true);
			Client.setSocksVersion(0);
			Client.setSocksServer("127.0.0.1");
			Client.setSocksPort(Peer.port());
			Client.setSocksUserCode("me");
			exchange(Client, "v4");
			byte[] Port = { (byte) (Peer.port() >> 8), (byte) Peer.port() };
			assertEquals(new String(new byte[] { 4, 1, Port[0], Port[1], 127, 0, 0, 1, 'm', 'e', 0 }, "ISO-8859-1"), Peer.next());
			assertEquals(0x5A, Client.getProxyResult());
		}
		// Second part: a fake HTTP CONNECT proxy whose 200 reply carries one extra header and a
		// two-byte body.
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, fakeProxy("\r\n\r\n", "HTTP/1.1 200 OK\r\nX-Proxy: fake\r\nContent-Length: 2\r\n\r\nok".getBytes())))
		{
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.setUseWebTunneling(true);
			Client.setWebTunnelAddress("127.0.0.1");
			Client.setWebTunnelPort(Peer.port());
			Client.getWebTunnelRequestHeaders().add("X-Test: yes");
			exchange(Client, "tunnel");
			// The request line and the Host header both name the target address and port. The
			// caller's header follows Host, before the blank line.
			assertEquals("CONNECT 127.0.0.1:" + Peer.port() + " HTTP/1.1\r\nHost: 127.0.0.1:" + Peer.port() + "\r\nX-Test: yes\r\n\r\n", Peer.next());
			// The response headers start after the status line, so index 0 is the first header.
			// The body is the two bytes announced by Content-Length.
			assertEquals("X-Proxy: fake", Client.getWebTunnelResponseHeaders().getString(0));
			assertEquals("ok", Client.getWebTunnelResponseBody());
		}
	}

	@Test
	void goesThroughAWebTunnel() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			int Port = freePort();
			// The proxy listens on loopback only, allows loopback clients and requires basic
			// authentication with user and pass.
			Path Config = Files.createTempFile("tinyproxy", ".conf");
			Files.writeString(Config, "Port " + Port + "\nListen 127.0.0.1\nAllow 127.0.0.1\nBasicAuth user pass\n");
			start(Port, "tinyproxy", "-d", "-c", Config.toString());
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.setUseWebTunneling(true);
			Client.setWebTunnelAddress("127.0.0.1");
			Client.setWebTunnelPort(Port);
			// Without credentials the proxy answers 407. open fails, but the client still keeps
			// the status and the body for inspection.
			assertThrows(EElSimpleSSLClientError.class, Client::open);
			assertEquals(407, Client.getProxyResult());
			assertTrue(Client.getWebTunnelResponseBody().contains("Proxy Authentication Required"));
			Client.setWebTunnelAuthentication(1);
			Client.setWebTunnelUserId("user");
			Client.setWebTunnelPassword("pass");
			exchange(Client, "through tinyproxy");
			assertEquals(200, Client.getProxyResult());
			assertTrue(Client.getWebTunnelResponseHeaders().getString(0).startsWith("Proxy-agent: tinyproxy"));
		}
	}

	@Test
	void bindsToTheLocalAddressAndPort() throws Exception
	{
		// The server side reports the client's source address and port, as the accepted socket
		// sees them, and then echoes.
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, (Raw, In, Out, Events) -> {
			Events.add(Raw.getInetAddress().getHostAddress() + ":" + Raw.getPort());
			TestPeers.echo(Raw, In, Out, Events);
		}))
		{
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			int Port = freePort();
			Client.setLocalAddress("127.0.0.2");
			Client.setLocalPort(Port);
			exchange(Client, "bound");
			assertEquals("127.0.0.2:" + Port, Peer.next());
		}
	}

	@Test
	void prefersIPv6AndReportsLookups() throws Exception
	{
		// The listener is bound to ::1 only, so connecting to localhost succeeds only if the
		// client picks the IPv6 address.
		try (TestPeers.Peer Peer = new TestPeers.Peer(new ServerSocket(0, 50, InetAddress.getByName("::1")), TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = client("localhost", Peer);
			List<String> Lookups = new ArrayList<String>();
			// Each DNS lookup is recorded as name=result. The first lookup must be localhost with
			// result 0.
			Client.setOnDNSResolve(new TSBDNSResolveEvent((Sender, Name, Response, Result, Status) -> Lookups.add(Name + "=" + Result)));
			Client.setUseIPv6(true);
			Client.open();
			assertTrue(Client.getUsingIPv6());
			assertEquals("localhost", Client.getRemoteHost());
			// The uncompressed form is what Java's address formatting gives for ::1.
			assertEquals("0:0:0:0:0:0:0:1", Client.getRemoteIP());
			assertEquals("localhost=0", Lookups.get(0));
			// a literal is no host name, in its short form too
			Client.close(true);
			Client.setAddress("::1");
			Client.open();
			assertEquals("", Client.getRemoteHost());
		}
	}

	@Test
	void holdsTransfersToTheSpeedLimits() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.open();
			// The limit is set after open, so the handshake is not slowed. Sending 1000 bytes at a
			// limit of 1000 must take at least one second.
			Client.setOutgoingSpeedLimit(1000);
			long Start = System.nanoTime();
			Client.sendData(new byte[1000]);
			assertTrue(System.nanoTime() - Start >= 1_000_000_000L);
			// Waiting for the server's report makes sure the echo is already on its way before the
			// incoming limit is set.
			assertNotNull(Peer.next());
			Client.setIncomingSpeedLimit(1000);
			Start = System.nanoTime();
			// 1005 bytes are the 5-byte "echo:" prefix plus the 1000 echoed bytes, which again
			// need at least one second at a limit of 1000.
			TElSimpleSSLClientTest.receive(Client, 1005);
			assertTrue(System.nanoTime() - Start >= 1_000_000_000L);
		}
	}

	@Test
	void knocksBeforeOpeningAndAfterClosing() throws Exception
	{
		LinkedBlockingQueue<Integer> Knocks = new LinkedBlockingQueue<Integer>();
		List<TestPeers.Peer> Doors = new ArrayList<TestPeers.Peer>();
		// Each door is a plain listener whose handler only reports the local port that was hit, so
		// a knock shows up as that door's port.
		for (int i = 0; i < 3; i++)
			Doors.add(new TestPeers.Peer(null, (Raw, In, Out, Events) -> Knocks.add(Raw.getLocalPort())));
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElPortKnock Knock = new TElPortKnock();
			// The first two doors are knocked on open, the third on close.
			Knock.setOpenPorts(new int[] { Doors.get(0).port(), Doors.get(1).port() });
			Knock.setClosePorts(new int[] { Doors.get(2).port() });
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.setPortKnock(Knock);
			Client.open();
			// each door records in a thread of its own, so only the set of knocks is sure
			assertEquals(java.util.Set.of(Doors.get(0).port(), Doors.get(1).port()), java.util.Set.of(Knocks.poll(5, TimeUnit.SECONDS), Knocks.poll(5, TimeUnit.SECONDS)));
			// An immediate poll, with no wait, checks that open knocked on no more than the two
			// doors.
			assertNull(Knocks.poll());
			Client.close(false);
			assertEquals(Doors.get(2).port(), Knocks.poll(5, TimeUnit.SECONDS));
		}
		// The doors sit outside the try-with-resources, so their listeners are closed here.
		for (TestPeers.Peer Door : Doors)
			Door.close();
	}

	@Test
	void endsReadsThatGetNoData() throws Exception
	{
		// The handler blocks reading one byte that the client never sends, so the server stays
		// silent after the handshake.
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, (Raw, In, Out, Events) -> In.read()))
		{
			TElSimpleSSLClient Client = client("127.0.0.1", Peer);
			Client.setSocketTimeout(300);
			Client.open();
			assertEquals("Connection timeout", assertThrows(EElSimpleSSLClientError.class, () -> TElSimpleSSLClientTest.receive(Client, 1)).getMessage());
			TElSimpleSSLClient Waiting = client("127.0.0.1", Peer);
			// With timeout 0 the read would wait forever, so a daemon thread calls interrupt after
			// 300 ms and the blocked receive must end in an error.
			Waiting.setSocketTimeout(0);
			Waiting.open();
			TestPeers.Peer.start(() -> {
				try
				{
					Thread.sleep(300);
				}
				catch (InterruptedException e)
				{
				}
				Waiting.interrupt();
			});
			assertThrows(EElSimpleSSLClientError.class, () -> TElSimpleSSLClientTest.receive(Waiting, 1));
		}
	}
}
