/*
 * Supplies the loopback servers and the shared setup for the client tests. A PKCS12 store from the
 * test resources holds the server key and chain. Server, a Bouncy Castle DefaultTlsServer, uses
 * that entry for signing and RSA key transport, and jdkListener builds a JDK TLS 1.2 listener from
 * the same entry. Peer accepts connections on a thread of its own and runs a Session handler for
 * each connection on another thread, after a Bouncy Castle handshake when it is given a server
 * factory. Whatever handlers report, plus any exception, is queued for the test to take with next;
 * echo and lines are the stock handlers.
 */
package ObnoRix.SSLClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import ObnoRix.Base.TElX509Certificate;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;

import org.bouncycastle.tls.Certificate;
import org.bouncycastle.tls.CipherSuite;
import org.bouncycastle.tls.CertificateRequest;
import org.bouncycastle.tls.CertificateStatus;
import org.bouncycastle.tls.ClientCertificateType;
import org.bouncycastle.tls.DefaultTlsServer;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.ServerName;
import org.bouncycastle.tls.SignatureAlgorithm;
import org.bouncycastle.tls.SignatureAndHashAlgorithm;
import org.bouncycastle.tls.TlsCredentialedDecryptor;
import org.bouncycastle.tls.TlsCredentialedSigner;
import org.bouncycastle.tls.TlsExtensionsUtils;
import org.bouncycastle.tls.TlsServer;
import org.bouncycastle.tls.TlsServerProtocol;
import org.bouncycastle.tls.TlsUtils;
import org.bouncycastle.tls.crypto.TlsCertificate;
import org.bouncycastle.tls.crypto.TlsCryptoParameters;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaDefaultTlsCredentialedSigner;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCertificate;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCrypto;
import org.bouncycastle.tls.crypto.impl.jcajce.JceDefaultTlsCredentialedDecryptor;

/** Loopback peers for the tests: servers played by Bouncy Castle on a port of their own. */
final class TestPeers
{
	/**
	 * The client's own crypto instance, cast to the JCA type that the server credential classes
	 * here need, so both sides share it.
	 */
	static final JcaTlsCrypto Crypto = (JcaTlsCrypto) TElSSLClient.Crypto;
	/**
	 * Loaded once when the class initializes. load wraps failures, so a missing or unreadable
	 * store surfaces as an initialization error on first use of this class.
	 */
	static final KeyStore Store = load();

	static KeyStore load()
	{
		// The store and each key in it use one fixed password, which certificate, signer,
		// getRSAEncryptionCredentials and jdkListener repeat.
		try (InputStream In = TestPeers.class.getResourceAsStream("/test.p12"))
		{
			KeyStore result = KeyStore.getInstance("PKCS12");
			result.load(In, "secret".toCharArray());
			return result;
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static X509Certificate x509(String Alias) throws Exception
	{
		return (X509Certificate) Store.getCertificate(Alias);
	}

	static TElX509Certificate certificate(String Alias) throws Exception
	{
		// Pairs the certificate with the private key stored under the same alias.
		return new TElX509Certificate(x509(Alias), (PrivateKey) Store.getKey(Alias, "secret".toCharArray()));
	}

	/** Accepts every server certificate. */
	static TSBCertificateValidateEvent acceptAll()
	{
		return new TSBCertificateValidateEvent((Sender, Certificate) -> true);
	}

	/** A simple client for Peer that accepts its certificate. */
	static TElSimpleSSLClient client(Peer Peer)
	{
		TElSimpleSSLClient result = new TElSimpleSSLClient();
		result.setOnCertificateValidate(acceptAll());
		result.setAddress("127.0.0.1");
		result.setPort(Peer.port());
		return result;
	}

	interface Session
	{
		/**
		 * Raw is always the accepted socket. In and Out are the decrypted streams when the peer
		 * runs TLS, and the socket's own streams otherwise.
		 */
		void run(Socket Raw, InputStream In, OutputStream Out, LinkedBlockingQueue<Object> Events) throws Exception;
	}

	/** A Bouncy Castle server with the test certificate of Alias. */
	static class Server extends DefaultTlsServer
	{
		String Alias = "server";
		/**
		 * TLS 1.2 down to TLS 1.0.
		 */
		ProtocolVersion[] Versions = ProtocolVersion.TLSv12.downTo(ProtocolVersion.TLSv10);
		/** When set, a client certificate is asked for, naming these CAs. */
		Vector CAs;
		/**
		 * Returned as is by getCertificateStatus; null unless a test sets it.
		 */
		CertificateStatus Status;
		/** Subjects of the client certificates received, "none" for none. */
		LinkedBlockingQueue<Object> Seen = new LinkedBlockingQueue<Object>();

		Server()
		{
			super(Crypto);
		}

		protected ProtocolVersion[] getSupportedVersions()
		{
			return Versions;
		}

		/** The defaults and an RSA key-transport suite. */
		protected int[] getSupportedCipherSuites()
		{
			return org.bouncycastle.util.Arrays.append(super.getSupportedCipherSuites(), CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256);
		}

		public CertificateRequest getCertificateRequest()
		{
			// Asks for an RSA or ECDSA client certificate using the default signature algorithms,
			// with CAs as the accepted authorities.
			return CAs == null ? null : new CertificateRequest(new short[] { ClientCertificateType.rsa_sign, ClientCertificateType.ecdsa_sign }, TlsUtils.getDefaultSupportedSignatureAlgorithms(context), CAs);
		}

		public void notifyClientCertificate(Certificate Client) throws IOException
		{
			// An empty client certificate is reported as "none"; otherwise the subject of the
			// first certificate is reported.
			Seen.add(Client.isEmpty() ? "none" : JcaTlsCertificate.convert(Crypto, Client.getCertificateAt(0)).getX509Certificate().getSubjectX500Principal().getName());
		}

		/** Reports the server name a client sends, and acknowledges it. */
		public void processClientExtensions(Hashtable Extensions) throws IOException
		{
			// The base call comes first because it stores the extensions in clientExtensions,
			// which getServerExtensions reads. Only the first offered name is reported, decoded
			// with the default charset, into the same Seen queue that also gets client subjects
			// and "status asked".
			super.processClientExtensions(Extensions);
			Vector Names = TlsExtensionsUtils.getServerNameExtensionClient(Extensions);
			if (Names != null)
				Seen.add(new String(((ServerName) Names.get(0)).getNameData()));
		}

		public Hashtable getServerExtensions() throws IOException
		{
			Hashtable result = super.getServerExtensions();
			// An empty server_name extension is added to the reply only when the client sent one,
			// and the client sees this as the peer enabling it.
			if (TlsExtensionsUtils.getServerNameExtensionClient(clientExtensions) != null)
				TlsExtensionsUtils.addServerNameExtensionServer(result);
			return result;
		}

		public CertificateStatus getCertificateStatus()
		{
			Seen.add("status asked");
			return Status;
		}

		Certificate chain() throws Exception
		{
			// The stored chain, leaf first, converted into Bouncy Castle's certificate form.
			java.security.cert.Certificate[] Chain = Store.getCertificateChain(Alias);
			TlsCertificate[] result = new TlsCertificate[Chain.length];
			for (int i = 0; i < Chain.length; i++)
				result[i] = new JcaTlsCertificate(Crypto, (X509Certificate) Chain[i]);
			return new Certificate(result);
		}

		TlsCredentialedSigner signer(short Signature) throws IOException
		{
			SignatureAndHashAlgorithm Algorithm = null;
			// Picks the first signature and hash pair the client offered with the wanted
			// signature. This happens only when the version allows the signature_algorithms
			// extension; otherwise Algorithm stays null, as for versions before TLS 1.2.
			Vector Offered = context.getSecurityParametersHandshake().getClientSigAlgs();
			if (TlsUtils.isSignatureAlgorithmsExtensionAllowed(context.getServerVersion()))
				for (Object o : Offered)
					if (Algorithm == null && ((SignatureAndHashAlgorithm) o).getSignature() == Signature)
						Algorithm = (SignatureAndHashAlgorithm) o;
			try
			{
				return new JcaDefaultTlsCredentialedSigner(new TlsCryptoParameters(context), Crypto, (PrivateKey) Store.getKey(Alias, "secret".toCharArray()), chain(), Algorithm);
			}
			catch (Exception e)
			{
				// Key or chain failures are rethrown as IOException, the checked type these
				// credential methods declare.
				throw new IOException(e);
			}
		}

		protected TlsCredentialedSigner getRSASignerCredentials() throws IOException
		{
			return signer(SignatureAlgorithm.rsa);
		}

		protected TlsCredentialedSigner getECDSASignerCredentials() throws IOException
		{
			return signer(SignatureAlgorithm.ecdsa);
		}

		/**
		 * Used for RSA key-transport suites, such as the one appended in getSupportedCipherSuites.
		 */
		protected TlsCredentialedDecryptor getRSAEncryptionCredentials() throws IOException
		{
			try
			{
				return new JceDefaultTlsCredentialedDecryptor(Crypto, chain(), (PrivateKey) Store.getKey(Alias, "secret".toCharArray()));
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
		}
	}

	/** A listener on loopback; each connection runs Handler, over TLS when Factory is given. */
	static final class Peer implements AutoCloseable
	{
		/**
		 * Closing it ends the accept loop. Connections already accepted keep running until their
		 * handlers end.
		 */
		final ServerSocket Listener;
		/**
		 * Reports from handlers, plus any exception from a handshake or a handler, in arrival
		 * order across all connection threads.
		 */
		final LinkedBlockingQueue<Object> Events = new LinkedBlockingQueue<Object>();

		Peer(Supplier<TlsServer> Factory, Session Handler) throws IOException
		{
			// An ephemeral port on the loopback address, with a backlog of 50.
			this(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), Factory, Handler);
		}

		Peer(ServerSocket Listener, Supplier<TlsServer> Factory, Session Handler)
		{
			this.Listener = Listener;
			// The accept loop runs on a daemon thread, and each accepted socket gets a thread of
			// its own, so a stalled handler does not hold up other connections.
			start(() -> {
				while (!Listener.isClosed())
				{
					try
					{
						// accept throws once the listener is closed; the exception is ignored and
						// the loop condition then ends the loop.
						Socket S = Listener.accept();
						start(() -> {
							// try (S) closes the socket once the handler returns or fails.
							try (S)
							{
								if (Factory == null)
									Handler.run(S, S.getInputStream(), S.getOutputStream(), Events);
								else
								{
									// With a factory, a fresh TlsServer is made for each
									// connection, and its handshake finishes before Handler sees
									// the plaintext streams.
									TlsServerProtocol P = new TlsServerProtocol(S.getInputStream(), S.getOutputStream());
									P.accept(Factory.get());
									Handler.run(S, P.getInputStream(), P.getOutputStream(), Events);
								}
							}
							catch (Exception e)
							{
								// Failures are queued as events, so next() can return an Exception
								// instead of text.
								Events.add(e);
							}
						});
					}
					catch (IOException e)
					{
					}
				}
			});
		}

		static void start(Runnable Body)
		{
			Thread T = new Thread(Body);
			// Daemon threads, so threads left blocked in reads do not keep the test JVM alive.
			T.setDaemon(true);
			T.start();
		}

		int port()
		{
			return Listener.getLocalPort();
		}

		/** The next thing the server side reported. */
		Object next() throws InterruptedException
		{
			// Waits up to ten seconds and returns null if nothing arrives.
			return Events.poll(10, TimeUnit.SECONDS);
		}

		public void close() throws IOException
		{
			Listener.close();
		}
	}

	/** The JDK's TLS 1.2 server with the server certificate: it keeps a session cache and renegotiates. */
	static ServerSocket jdkListener() throws Exception
	{
		// An in-memory store holding only the server entry, so the key manager has exactly one key
		// to choose.
		KeyStore Keys = KeyStore.getInstance("PKCS12");
		Keys.load(null, null);
		Keys.setKeyEntry("server", Store.getKey("server", "secret".toCharArray()), "secret".toCharArray(), Store.getCertificateChain("server"));
		KeyManagerFactory Factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		Factory.init(Keys, "secret".toCharArray());
		SSLContext Context = SSLContext.getInstance("TLSv1.2");
		// Null trust managers and a null random source leave the JDK defaults in place.
		Context.init(Factory.getKeyManagers(), null, null);
		SSLServerSocket result = (SSLServerSocket) Context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
		result.setEnabledProtocols(new String[] { "TLSv1.2" });
		return result;
	}

	/** Answers each chunk it reads with "echo:" and the chunk, and reports the text. */
	static void echo(Socket Raw, InputStream In, OutputStream Out, LinkedBlockingQueue<Object> Events) throws IOException
	{
		byte[] Buffer = new byte[4096];
		int n;
		// Stops at end of stream. Each chunk read is one event and one reply, so reply boundaries
		// follow the read sizes.
		while ((n = In.read(Buffer)) > 0)
		{
			String Text = new String(Buffer, 0, n, "UTF-8");
			Events.add(Text);
			Out.write(("echo:" + Text).getBytes("UTF-8"));
			Out.flush();
		}
	}
	static String readLine(InputStream In) throws IOException
	{
		StringBuilder Line = new StringBuilder();
		int c;
		// Reads one byte at a time, casts each byte to a char and drops every \r, so "ECHO a\r\n"
		// yields "ECHO a". It returns null only at end of stream, even if part of a line had been
		// read.
		while ((c = In.read()) >= 0 && c != '\n')
			if (c != '\r')
				Line.append((char) c);
		return c < 0 ? null : Line.toString();
	}

	/**
	 * A line server: STARTTLS answers 220 and goes on over TLS, (CLOSE-)STOPTLS answers 220 over
	 * TLS and goes on in plain text; other commands get scripted replies. Each command is reported.
	 */
	static void lines(Socket Raw, InputStream In, OutputStream Out, LinkedBlockingQueue<Object> Events) throws Exception
	{
		// Wrappers over the socket streams whose close does nothing, so when a TLS layer built on
		// them closes, the socket stays open for the plain text that follows.
		InputStream RawIn = new java.io.FilterInputStream(Raw.getInputStream())
		{
			public void close()
			{
			}
		};
		OutputStream RawOut = new java.io.FilterOutputStream(Raw.getOutputStream())
		{
			public void close()
			{
			}
		};
		String Line;
		while ((Line = readLine(In)) != null)
		{
			Events.add(Line);
			// Each reply is written on the current streams before any switch: the 220 for STARTTLS
			// goes out plain, and the 220 for a STOPTLS goes out over TLS.
			String Reply = Line.startsWith("ECHO ") ? "250 " + Line.substring(5) + "\r\n"
				: Line.equals("STARTTLS") || Line.endsWith("STOPTLS") ? "220 go on\r\n"
				: Line.equals("PAIR") ? "250-first\r\n250-second\r\n250 last\r\n251 next\r\n"
				: Line.equals("BAD") ? "oops\r\n250 done\r\n"
				: Line.equals("MISMATCH") ? "250-first\r\n251 last\r\n"
				: Line.equals("FLOOD") ? "x".repeat(9000)
				: Line.equals("SILENT") ? "" : "500 unknown\r\n";
			Out.write(Reply.getBytes("UTF-8"));
			Out.flush();
			if (Line.equals("STARTTLS"))
			{
				// A new Bouncy Castle handshake on the raw streams; later lines are read and
				// answered through it.
				TlsServerProtocol P = new TlsServerProtocol(RawIn, RawOut);
				P.accept(new Server());
				In = P.getInputStream();
				Out = P.getOutputStream();
			}
			else if (Line.endsWith("STOPTLS"))
			{
				// after CLOSE-STOPTLS the client's close_notify comes, and ours answers it
				while (Line.startsWith("CLOSE") && In.read() >= 0)
					;
				// Later lines are read and answered in plain text on the raw streams.
				In = RawIn;
				Out = RawOut;
			}
		}
	}
}
