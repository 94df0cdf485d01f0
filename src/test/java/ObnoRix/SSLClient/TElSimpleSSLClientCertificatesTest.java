/*
 * Tests the certificate side of TElSimpleSSLClient against TestPeers servers that can request a
 * client certificate, present a chosen server chain or staple a certificate status. The servers
 * report what they saw on a Seen queue. Client certificates come from in-memory storages built by
 * storage. The server's chain is judged by internalValidate, called from inside
 * OnCertificateValidate. The last test needs no peer: it checks that certificate type handlers are
 * stored and looked up by type.
 */
package ObnoRix.SSLClient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import ObnoRix.Base.TElMemoryCertStorage;
import ObnoRix.Base.TSBCertificateValidity;
import ObnoRix.SSLCommon.TElSSLCertificateType;
import ObnoRix.SSLCommon.TElSSLCertificateTypeHandler;
import ObnoRix.SSLCommon.TSBCertificateStatusType;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;

import org.bouncycastle.asn1.ocsp.OCSPResponse;
import org.bouncycastle.asn1.ocsp.OCSPResponseStatus;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.tls.CertificateStatus;
import org.bouncycastle.tls.CertificateStatusType;
import org.junit.jupiter.api.Test;

class TElSimpleSSLClientCertificatesTest
{
	static TElMemoryCertStorage storage(String... Aliases) throws Exception
	{
		// Called with no aliases, this gives an empty storage, which the tests use to push the
		// client onto its OnCertificateNeededEx handler.
		TElMemoryCertStorage result = new TElMemoryCertStorage(null);
		for (String Alias : Aliases)
			result.add(TestPeers.certificate(Alias), true);
		return result;
	}

	@Test
	void answersACertificateRequest() throws Exception
	{
		LinkedBlockingQueue<Object> Seen = new LinkedBlockingQueue<Object>();
		// The single CA name the server lists in its certificate request, read back later through
		// getExtensions.
		Vector CAs = new Vector();
		CAs.add(new X500Name("CN=Test CA"));
		try (TestPeers.Peer Peer = new TestPeers.Peer(() -> {
			TestPeers.Server Server = new TestPeers.Server();
			Server.CAs = CAs;
			Server.Seen = Seen;
			return Server;
		}, TestPeers::echo))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			Client.setClientCertStorage(storage("client"));
			Client.open();
			// The server reports the subject of the client certificate it received.
			assertEquals("CN=Test Client", Seen.poll(10, TimeUnit.SECONDS));
			assertEquals(1, Client.getExtensions().getAcceptableCACount());
			assertEquals(new X500Principal("CN=Test CA"), Client.getExtensions().getAcceptableCA(0).getName());
			Client.close(true);
			// of several, the handler's choice is sent
			Client.setClientCertStorage(storage("client", "server"));
			// Index is an out array. Setting its element to 1 picks the second stored certificate,
			// whose subject the server reports as CN=localhost.
			Client.setOnCertificateChoose(new TSBChooseCertificateEvent((Sender, Certificates, Index) -> Index[0] = 1));
			Client.open();
			assertEquals("CN=localhost", Seen.poll(10, TimeUnit.SECONDS));
			Client.close(true);
			// with none stored, OnCertificateNeededEx is asked; null sends none
			Client.setClientCertStorage(storage());
			Client.setOnCertificateNeededEx(new TSBCertificateNeededExEvent(Sender -> {
				try
				{
					return TestPeers.certificate("client");
				}
				catch (Exception e)
				{
					throw new IllegalStateException(e);
				}
			}));
			Client.open();
			assertEquals("CN=Test Client", Seen.poll(10, TimeUnit.SECONDS));
			Client.close(true);
			// A handler that returns null makes the client answer with no certificate, which the
			// server reports as "none".
			Client.setOnCertificateNeededEx(new TSBCertificateNeededExEvent(Sender -> null));
			Client.open();
			assertEquals("none", Seen.poll(10, TimeUnit.SECONDS));
			Client.close(true);
			// a server that asks for no certificate leaves no acceptable CAs
			try (TestPeers.Peer Plain = new TestPeers.Peer(TestPeers.Server::new, TestPeers::echo))
			{
				Client.setPort(Plain.port());
				Client.open();
				// The acceptable CAs from the earlier connections do not carry over to this one.
				assertEquals(0, Client.getExtensions().getAcceptableCACount());
			}
		}
	}

	/** The validity and reason internalValidate gives inside OnCertificateValidate. */
	static List<Object> validate(String ServerAlias, String... Trusted) throws Exception
	{
		try (TestPeers.Peer Peer = new TestPeers.Peer(() -> {
			TestPeers.Server Server = new TestPeers.Server();
			Server.Alias = ServerAlias;
			return Server;
		}, TestPeers::echo))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			Client.setCertStorage(storage(Trusted));
			// One-element arrays act as out parameters for internalValidate and carry its results
			// out of the lambda.
			TSBCertificateValidity[] Validity = new TSBCertificateValidity[1];
			int[] Reason = new int[1];
			Client.setOnCertificateValidate(new TSBCertificateValidateEvent((Sender, Certificate) -> {
				Client.internalValidate(Validity, Reason);
				// Returning true accepts the chain whatever internalValidate found, so open
				// succeeds and the recorded results can be returned.
				return true;
			}));
			Client.open();
			return List.of(Validity[0], Reason[0]);
		}
	}

	@Test
	void validatesTheServerChainOnRequest() throws Exception
	{
		// Trusting the CA gives cvOk with reason 0. Trusting only an unrelated certificate leaves
		// the chain unvalidated with vrUnknownCA. An expired server certificate is invalid with
		// vrExpired even when the CA is trusted.
		assertEquals(List.of(TSBCertificateValidity.cvOk, 0), validate("server", "ca"));
		assertEquals(List.of(TSBCertificateValidity.cvChainUnvalidated, TElSSLClient.vrUnknownCA), validate("server", "client"));
		assertEquals(List.of(TSBCertificateValidity.cvInvalid, TElSSLClient.vrExpired), validate("expired", "ca"));
	}

	@Test
	void handsTheStapledStatusToItsHandler() throws Exception
	{
		// A TRY_LATER response with no body is enough for the comparison: the handler parses the
		// bytes it receives back into an OCSPResponse.
		OCSPResponse Response = new OCSPResponse(new OCSPResponseStatus(OCSPResponseStatus.TRY_LATER), null);
		LinkedBlockingQueue<Object> Seen = new LinkedBlockingQueue<Object>();
		try (TestPeers.Peer Peer = new TestPeers.Peer(() -> {
			TestPeers.Server Server = new TestPeers.Server();
			Server.Status = new CertificateStatus(CertificateStatusType.ocsp, Response);
			Server.Seen = Seen;
			return Server;
		}, TestPeers::echo))
		{
			TElSimpleSSLClient Client = TestPeers.client(Peer);
			// without a handler no status is asked for
			Client.open();
			assertNull(Seen.poll());
			Client.close(true);
			LinkedBlockingQueue<Object> Statuses = new LinkedBlockingQueue<Object>();
			// Once a handler is set, the client asks for the status, and the handler receives the
			// status type and the raw response bytes.
			Client.setOnCertificateStatus(new TSBCertificateStatusEvent((Sender, Type, Data) -> Statuses.add(List.of(Type, OCSPResponse.getInstance(Data)))));
			Client.open();
			assertEquals(List.of(TSBCertificateStatusType.csOCSP, Response), Statuses.poll());
			assertEquals("status asked", Seen.poll());
		}
	}

	@Test
	void keepsCertificateTypeHandlersByType()
	{
		TElSimpleSSLClient Client = new TElSimpleSSLClient();
		TElSSLCertificateTypeHandler X509 = new TElSSLCertificateTypeHandler(TElSSLCertificateType.ctX509);
		TElSSLCertificateTypeHandler Raw = new TElSSLCertificateTypeHandler(TElSSLCertificateType.ctRawPublicKey);
		Client.addCertTypeHandler(X509);
		Client.addCertTypeHandler(Raw);
		assertSame(X509, Client.getCertTypeHandler(TElSSLCertificateType.ctX509));
		// getControl reaches the same handler table that the client's own getter reads.
		assertSame(Raw, Client.getControl().getCertTypeHandler(TElSSLCertificateType.ctRawPublicKey));
		Client.removeCertTypeHandler(X509);
		assertNull(Client.getCertTypeHandler(TElSSLCertificateType.ctX509));
	}
}
