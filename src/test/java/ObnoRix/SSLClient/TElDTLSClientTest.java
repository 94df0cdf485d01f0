/*
 * Tests TElDTLSClient, which does no socket I/O of its own. Its OnSend and OnReceive handlers
 * carry each datagram over a connected pair of loopback UDP sockets to a Bouncy Castle DTLS server
 * running on its own thread. The server puts each received payload length, or the exception that
 * ended it, on Events and answers with "echo:n". The client's OnData handler fills Received. Sent
 * records every outgoing datagram so tests can check sizes and retransmission, and Drop makes the
 * send handler lose the first datagrams on purpose.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ObnoRix.SSLCommon.EElSSLError;
import ObnoRix.SSLCommon.SBSSLCommon;
import ObnoRix.SSLCommon.TSBDataEvent;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBReceiveEvent;
import ObnoRix.SSLCommon.TSBSendEvent;

import org.bouncycastle.tls.DTLSServerProtocol;
import org.bouncycastle.tls.DTLSTransport;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.UDPTransport;
import org.junit.jupiter.api.Test;

class TElDTLSClientTest
{
	final LinkedBlockingQueue<Object> Events = new LinkedBlockingQueue<Object>();
	final List<byte[]> Sent = new ArrayList<byte[]>();
	final LinkedBlockingQueue<String> Received = new LinkedBlockingQueue<String>();
	/** Datagrams OnSend drops before sending the rest. */
	int Drop;

	/** A DTLS client whose handlers carry datagrams to a Bouncy Castle DTLS echo server on loopback. */
	TElDTLSClient client() throws Exception
	{
		InetAddress Loopback = InetAddress.getLoopbackAddress();
		DatagramSocket Local = new DatagramSocket(0, Loopback);
		DatagramSocket Remote = new DatagramSocket(0, Loopback);
		Local.connect(Loopback, Remote.getLocalPort());
		Remote.connect(Loopback, Local.getLocalPort());
		// With a 20 ms timeout, an empty socket makes OnReceive return 0 instead of blocking, so
		// each dataAvailable call comes back promptly.
		Local.setSoTimeout(20);
		TestPeers.Peer.start(() -> {
			try
			{
				TestPeers.Server Server = new TestPeers.Server();
				Server.Versions = ProtocolVersion.DTLSv12.downTo(ProtocolVersion.DTLSv10);
				DTLSTransport Transport = new DTLSServerProtocol().accept(Server, new UDPTransport(Remote, 1500));
				byte[] Buffer = new byte[4096];
				int n;
				// Each receive waits up to 10 seconds. A negative length ends the loop.
				while ((n = Transport.receive(Buffer, 0, Buffer.length, 10000)) >= 0)
				{
					Events.add(n);
					Transport.send(("echo:" + n).getBytes(), 0, ("echo:" + n).length());
				}
			}
			catch (Exception e)
			{
				Events.add(e);
			}
		});
		TElDTLSClient Client = new TElDTLSClient();
		Client.setOnCertificateValidate(TestPeers.acceptAll());
		Client.setOnSend(new TSBSendEvent((Sender, Buffer) -> {
			Sent.add(Buffer);
			try
			{
				// A datagram is recorded before this check, so with Drop = 1 the first datagram is
				// kept in Sent but never sent.
				if (Sent.size() > Drop)
					Local.send(new DatagramPacket(Buffer, Buffer.length));
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}));
		Client.setOnReceive(new TSBReceiveEvent((Sender, Buffer, MaxSize) -> {
			DatagramPacket Packet = new DatagramPacket(Buffer, MaxSize);
			try
			{
				Local.receive(Packet);
				return Packet.getLength();
			}
			catch (SocketTimeoutException e)
			{
				return 0;
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		}));
		Client.setOnData(new TSBDataEvent((Sender, Data) -> Received.add(new String(Data))));
		return Client;
	}

	String reply(TElDTLSClient Client) throws Exception
	{
		// Polls at most 200 times, each poll bounded by the 20 ms socket timeout, so roughly 4
		// seconds in all. Returns null if no echo has arrived.
		for (int i = 0; i < 200 && Received.isEmpty(); i++)
			Client.dataAvailable();
		return Received.poll();
	}

	@Test
	void connectsAndCarriesData() throws Exception
	{
		TElDTLSClient Client = client();
		Client.open();
		// Against the DTLS 1.0 to 1.2 server the default client reports 16. A client restricted to
		// flags 8 settles on 8 with the same server.
		assertEquals(16, Client.getCurrentVersion());
		Client.sendData("hello".getBytes(), 0, 5);
		assertEquals(5, Events.poll(10, TimeUnit.SECONDS));
		assertEquals("echo:5", reply(Client));
		Client.close(false);
		assertFalse(Client.getActive());
		TElDTLSClient Old = client();
		Old.setVersions((short) 8);
		Old.open();
		assertEquals(8, Old.getCurrentVersion());
	}

	@Test
	void keepsDatagramsWithinTheirSize() throws Exception
	{
		TElDTLSClient Client = client();
		// A 600-byte datagram limit leaves getMaxDataSize below 600. So 1500 bytes are refused
		// until setSplitLongData splits them, here into three records whose lengths add up to
		// 1500, each datagram staying within 600 bytes.
		Client.setDatagramSize(600);
		Client.open();
		int Max = Client.getMaxDataSize();
		assertTrue(Max > 0 && Max < 600);
		assertThrows(EElSSLError.class, () -> Client.sendData(new byte[1500], 0, 1500));
		Client.setSplitLongData(true);
		Client.sendData(new byte[1500], 0, 1500);
		int Total = 0;
		for (int i = 0; i < 3; i++)
			Total += (Integer) Events.poll(10, TimeUnit.SECONDS);
		assertEquals(1500, Total);
		for (byte[] Datagram : Sent)
			assertTrue(Datagram.length <= 600);
	}

	@Test
	void resendsALostFlight() throws Exception
	{
		// The first ClientHello is lost. With a 200 ms timer the client sends it again, so open
		// takes at least 200 ms.
		Drop = 1;
		TElDTLSClient Client = client();
		Client.setUseRetransmissionTimer(true);
		Client.setTimerValue(200);
		long Start = System.nanoTime();
		Client.open();
		assertTrue(Client.getActive());
		// the same ClientHello again, in a record of its own sequence number
		assertArrayEquals(java.util.Arrays.copyOfRange(Sent.get(0), 13, Sent.get(0).length), java.util.Arrays.copyOfRange(Sent.get(1), 13, Sent.get(1).length));
		assertTrue(System.nanoTime() - Start >= 200_000_000L);
	}

	@Test
	void offersNoStreamCipher()
	{
		TElDTLSClient Client = new TElDTLSClient();
		// enableAllCiphers(false) turns on every index, RC4 suites included.
		// disableNonDTLSCipherSuites must then remove those suites from both the flags and the
		// codes the client offers.
		new TElClientSSLConnectionSettings(Client).enableAllCiphers(false);
		Client.disableNonDTLSCipherSuites();
		List<Integer> Offered = new ArrayList<Integer>();
		for (int Code : Client.getOfferedCipherSuites())
			Offered.add(Code);
		for (short i = 0; i < 233; i++)
			if (SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[i] == TSBEncryptAlgorithm.eaRC4)
			{
				assertFalse(Client.getCipherSuite(i));
				assertFalse(Offered.contains(TElSSLClient.SuiteCodes[i]));
			}
	}
}
