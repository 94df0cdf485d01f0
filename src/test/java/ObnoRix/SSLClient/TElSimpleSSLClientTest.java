/*
 * Covers the client's basic life cycle against loopback peers: opening over its own socket or over
 * send and receive handlers supplied by the caller, full and partial reads, a close that arrives
 * together with data, warning alerts, connection and validation errors, and switching TLS on and
 * off over a plain line protocol. The receive helper is shared with the other client test classes.
 * It blocks until the requested byte count arrives and decodes the result as UTF-8.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ObnoRix.Base.TSBInteger;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;
import ObnoRix.SSLCommon.TSBErrorEvent;
import ObnoRix.SSLCommon.TSBReceiveEvent;
import ObnoRix.SSLCommon.TSBSendEvent;

import org.bouncycastle.tls.AlertDescription;
import org.bouncycastle.tls.ServerHello;
import org.bouncycastle.tls.TlsServerProtocol;
import org.junit.jupiter.api.Test;

class TElSimpleSSLClientTest
{
	static String receive(TElSimpleSSLClient Client, int Count)
	{
		byte[] Data = new byte[Count];
		// Size goes in as the wanted count and comes back as the count read, so the string covers
		// only the bytes received.
		TSBInteger Size = TSBInteger.assign(Count);
		Client.receiveData(Data, Size, true);
		return new String(Data, 0, Size.value, StandardCharsets.UTF_8);
	}

	@Test
	void connectsOverItsOwnSocket() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			List<Object> Seen = new ArrayList<Object>();
			// Seen collects, in order, the subject of each validated certificate and each close
			// reason.
			Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> Seen.add(Certificate.getCertificate().getSubjectX500Principal().getName())));
			Client.setOnCloseConnection(new TSBCloseConnectionEvent((Sender, Reason) -> Seen.add(Reason)));
			Client.open();
			assertTrue(Client.getActive());
			assertEquals(16, Client.getCurrentVersion());
			// getControl().getCipherSuite must answer true for the suite in use.
			assertTrue(Client.getControl().getCipherSuite(Client.getCipherSuite()));
			Client.sendText("hello");
			assertEquals("hello", Peer.next());
			// Only the prefix is read. "hello" stays buffered, which is why canReceive is true at
			// once.
			assertEquals("echo:", receive(Client, 5));
			assertTrue(Client.canReceive(1000));
			// Full false returns what is buffered, though more was asked for
			byte[] Data = new byte[20];
			assertEquals(5, Client.receiveData(Data, 2, 20, false));
			assertEquals("hello", new String(Data, 2, 5));
			Client.sendData("again".getBytes());
			assertEquals("again", Peer.next());
			assertEquals("echo:again", receive(Client, 10));
			Client.close(false);
			assertFalse(Client.getActive());
			// Validation came first, with the server's subject, and then the close with reason
			// crClose.
			assertEquals(List.of("CN=localhost", TSBCloseReason.crClose), Seen);
		}
	}

	@Test
	void connectsOverTheCallersTransport() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo);
			Socket Transport = new Socket("127.0.0.1", Peer.port()))
		{
			InputStream In = Transport.getInputStream();
			OutputStream Out = Transport.getOutputStream();
			TElSimpleSSLClient Client = new TElSimpleSSLClient();
			// With the internal socket off, the client moves data only through OnSend and
			// OnReceive, which here map onto a socket the test opened itself.
			Client.setUseInternalSocket(false);
			Client.setOnCertificateValidate(TestPeers.acceptAll());
			Client.setOnSend(new TSBSendEvent((Sender, Buffer) -> {
				try
				{
					Out.write(Buffer);
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			}));
			Client.setOnReceive(new TSBReceiveEvent((Sender, Buffer, MaxSize) -> {
				try
				{
					// read returns -1 at end of stream, and Math.max turns that into 0 for the
					// client.
					return Math.max(0, In.read(Buffer, 0, MaxSize));
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			}));
			Client.open();
			// the whole encoding goes out, one byte longer than the text
			Client.sendText("via h\u00e4ndlers");
			assertEquals("via h\u00e4ndlers", Peer.next());
			// 18 is 5 for "echo:" plus the text's 13 UTF-8 bytes.
			assertEquals("echo:via h\u00e4ndlers", receive(Client, 18));
			// The totals must exceed 12 and 17, one below the plain sizes sent and received.
			assertTrue(Client.getTotalBytesSent() > 12 && Client.getTotalBytesReceived() > 17);
		}
	}

	@Test
	void handsOutWhatCameWithTheClose() throws Exception
	{
		// The server reads the single byte sent, answers with 3000 zero bytes, closes its TLS
		// output and only then reports.
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, (Raw, In, Out, Events) -> {
			In.read();
			Out.write(new byte[3000]);
			Out.close();
			Events.add("closed");
		}))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			Client.open();
			Client.sendText("x");
			// the data and the close_notify are read together
			assertEquals("closed", Peer.next());
			byte[] Data = new byte[1024];
			// Reads without Full return whatever is there: 1024, then 1024, then the remaining 952
			// of the 3000 bytes.
			assertEquals(1024, Client.receiveData(Data, 0, 1024, false));
			assertEquals(1024, Client.receiveData(Data, 0, 1024, false));
			assertEquals(952, Client.receiveData(Data, 0, 1024, false));
			// Once the buffered data is used up, the closed connection reports "Connection not
			// present".
			assertEquals("Connection not present", assertThrows(EElSimpleSSLClientError.class, () -> receive(Client, 1)).getMessage());
		}
	}

	@Test
	void goesOnAfterAWarning() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, (Raw, In, Out, Events) -> {
			// The subclass sends an unrecognized_name warning just before its ServerHello.
			TlsServerProtocol P = new TlsServerProtocol(In, Out)
			{
				protected void sendServerHelloMessage(ServerHello Hello) throws IOException
				{
					raiseAlertWarning(AlertDescription.unrecognized_name, "unknown server name");
					super.sendServerHelloMessage(Hello);
				}
			};
			P.accept(new TestPeers.Server());
			TestPeers.echo(Raw, P.getInputStream(), P.getOutputStream(), Events);
		}))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			List<String> Errors = new ArrayList<String>();
			// Each error is recorded with its code and whether it was fatal. The one warning, 112,
			// must be the only entry, and the echo after it must still succeed.
			Client.setOnError(new TSBErrorEvent((Sender, ErrorCode, Fatal, Remote) -> Errors.add(ErrorCode + (Fatal ? " fatal" : " warning"))));
			Client.open();
			Client.sendText("on");
			assertEquals("echo:on", receive(Client, 7));
			assertEquals(List.of("112 warning"), Errors);
		}
	}

	@Test
	void reportsConnectionErrors() throws Exception
	{
		TElSimpleSSLClient Client = new TElSimpleSSLClient();
		assertEquals("Address property is not set", assertThrows(EElSimpleSSLClientError.class, Client::open).getMessage());
		int Closed;
		// The port comes from a listener that was just closed, so nothing should be listening on
		// it.
		try (ServerSocket S = new ServerSocket(0))
		{
			Closed = S.getLocalPort();
		}
		Client.setAddress("127.0.0.1");
		Client.setPort(Closed);
		assertTrue(assertThrows(EElSimpleSSLClientError.class, Client::open).getMessage().matches("Connection error \\(\\d+\\)"));
		// After the failed open, a read reports that no connection exists.
		assertEquals("Connection not present", assertThrows(EElSimpleSSLClientError.class, () -> receive(Client, 1)).getMessage());
	}

	@Test
	void refusesServersTheValidationDoesNotAccept() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
		{
			TElSimpleSSLClient Client = new TElSimpleSSLClient();
			Client.setAddress("127.0.0.1");
			Client.setPort(Peer.port());
			// With no validation handler at all, open is refused.
			assertTrue(assertThrows(EElSimpleSSLClientError.class, Client::open).getMessage().startsWith("Certificate validation handler is not assigned"));
			List<Integer> Errors = new ArrayList<Integer>();
			Client.setOnError(new TSBErrorEvent((Sender, ErrorCode, Fatal, Remote) -> Errors.add(ErrorCode)));
			// A handler that rejects every certificate makes the handshake fail with code 42. The
			// code appears in the exception text and once in OnError, and the client stays
			// inactive.
			Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> false));
			Client.close(true);
			assertEquals("Connection failed due to error (42)", assertThrows(EElSimpleSSLClientError.class, Client::open).getMessage());
			assertEquals(List.of(42), Errors);
			assertFalse(Client.getActive());
		}
	}
	@Test
	void upgradesAndDowngradesTheSameConnection() throws Exception
	{
		// The lines peer has no TLS factory, so it starts in plain text and switches modes itself
		// on STARTTLS and STOPTLS.
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, TestPeers::lines))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// With Enabled false, open connects without a handshake.
			Client.setEnabled(false);
			Client.open();
			Client.sendText("ECHO plain\r\n");
			// Each byte count is the reply's length including its CRLF; for example, "250
			// plain\r\n" is 11.
			assertEquals("250 plain\r\n", receive(Client, 11));
			Client.sendText("STARTTLS\r\n");
			assertEquals("220 go on\r\n", receive(Client, 11));
			// The server's 220 came in plain text, and startTLS then runs the handshake on the
			// same connection.
			Client.startTLS();
			assertTrue(Client.getEnabled());
			assertEquals(16, Client.getCurrentVersion());
			Client.sendText("ECHO secret\r\n");
			assertEquals("250 secret\r\n", receive(Client, 12));
			Client.sendText("STOPTLS\r\n");
			// The server answered STOPTLS over TLS and went straight back to plain text, which
			// matches stopTLS(true).
			assertEquals("220 go on\r\n", receive(Client, 11));
			Client.stopTLS(true);
			Client.sendText("ECHO again\r\n");
			assertEquals("250 again\r\n", receive(Client, 11));
			// not silent: close_notify both ways, and the plain text goes on after the server's
			Client.sendText("STARTTLS\r\n");
			assertEquals("220 go on\r\n", receive(Client, 11));
			Client.startTLS();
			Client.sendText("CLOSE-STOPTLS\r\n");
			assertEquals("220 go on\r\n", receive(Client, 11));
			Client.stopTLS(false);
			Client.sendText("ECHO last\r\n");
			assertEquals("250 last\r\n", receive(Client, 10));
			// The server saw every command in order, in both modes.
			for (String Line : List.of("ECHO plain", "STARTTLS", "ECHO secret", "STOPTLS", "ECHO again", "STARTTLS", "CLOSE-STOPTLS", "ECHO last"))
				assertEquals(Line, Peer.next());
		}
	}
	@Test
	void startTLSReportsAFailedHandshake() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, TestPeers::lines))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// The validation handler rejects the certificate, so the handshake started by startTLS
			// fails with code 42.
			Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> false));
			Client.setEnabled(false);
			Client.open();
			Client.sendText("STARTTLS\r\n");
			assertEquals("220 go on\r\n", receive(Client, 11));
			assertEquals("Connection failed due to error (42)", assertThrows(EElSimpleSSLClientError.class, Client::startTLS).getMessage());
		}
	}
}
