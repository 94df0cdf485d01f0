/*
 * Tests TElCommandSSLClient, a line-based command client, against a TestPeers::lines peer on
 * loopback. Commands go out in plain text, and each reply is read up to its final line and turned
 * into a code, which is checked against a list of accepted codes. STARTTLS then upgrades the same
 * connection. The OnSent and OnReceived handlers record every line, so the wire traffic can be
 * compared in order.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import ObnoRix.Base.TSBTextDataEvent;

import org.junit.jupiter.api.Test;

class TElCommandSSLClientTest
{
	static TElCommandSSLClient connect(TestPeers.Peer Peer)
	{
		TElCommandSSLClient Client = new TElCommandSSLClient();
		Client.setOnCertificateValidate(TestPeers.acceptAll());
		// The client connects with TLS not yet active. The first test shows commands travelling in
		// plain text until startTLS.
		Client.setEnabled(false);
		Client.setAddress("127.0.0.1");
		Client.setPort(Peer.port());
		Client.open();
		return Client;
	}

	@Test
	void sendsCommandsInPlainTextAndAfterStartTLS() throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, TestPeers::lines))
		{
			TElCommandSSLClient Client = connect(Peer);
			List<String> Sent = new ArrayList<String>();
			List<String> Received = new ArrayList<String>();
			Client.setOnSent(new TSBTextDataEvent((Sender, Text) -> Sent.add(new String(Text))));
			Client.setOnReceived(new TSBTextDataEvent((Sender, Text) -> Received.add(new String(Text))));
			// "250-" lines continue the reply until the line beginning "250 ". The code 250 is in
			// the accepted list, so it is returned.
			assertEquals(250, Client.sendCmd("PAIR", new short[] { 220, 250 }));
			assertEquals("250-first\r\n250-second\r\n250 last\r\n", Client.getLastReply());
			// the reply past the last one stays buffered for the next command
			assertEquals(251, Client.sendCmd("SILENT", new short[0]));
			assertEquals(220, Client.sendCmd("STARTTLS", new short[] { 220 }));
			Client.startTLS();
			assertEquals(250, Client.sendCmd("ECHO over tls", null));
			assertEquals("250 over tls\r\n", Client.getLastReply());
			assertEquals(List.of("PAIR\r\n", "SILENT\r\n", "STARTTLS\r\n", "ECHO over tls\r\n"), Sent);
			assertEquals(List.of("250-first\r\n", "250-second\r\n", "250 last\r\n", "251 next\r\n", "220 go on\r\n", "250 over tls\r\n"), Received);
		}
	}

	@Test
	void rejectsUnacceptedAndInvalidReplies() throws Exception
	{
		// Without a connection, sendCmd fails before anything is sent.
		assertEquals("Connection not present", assertThrows(EElSSLCmdClientError.class, () -> new TElCommandSSLClient().sendCmd("NOOP", null)).getMessage());
		try (TestPeers.Peer Peer = new TestPeers.Peer(null, TestPeers::lines))
		{
			TElCommandSSLClient Client = connect(Peer);
			// A code outside the accepted list throws. The error carries the code actually
			// received and the text of the command.
			EElSSLCmdClientError E = assertThrows(EElSSLCmdClientError.class, () -> Client.sendCmd("ECHO x", new short[] { 220 }));
			assertEquals(250, E.getErrorCode());
			assertTrue(E.getMessage().contains("ECHO x"));
			assertEquals("Invalid server reply", assertThrows(EElSSLCmdClientError.class, () -> Client.sendCmd("BAD", null)).getMessage());
			Client.close(true);
			// an invalid reply stays buffered, so the next case needs a connection of its own
			TElCommandSSLClient Other = connect(Peer);
			assertEquals("Invalid server reply", assertThrows(EElSSLCmdClientError.class, () -> Other.sendCmd("MISMATCH", null)).getMessage());
			// data with no line terminator is capped at 8192 buffered bytes
			TElCommandSSLClient Flooded = connect(Peer);
			// The socket timeout bounds how long each read may block while the flood arrives.
			Flooded.setSocketTimeout(3000);
			assertEquals("Invalid server reply", assertThrows(EElSSLCmdClientError.class, () -> Flooded.sendCmd("FLOOD", null)).getMessage());
		}
	}
}
