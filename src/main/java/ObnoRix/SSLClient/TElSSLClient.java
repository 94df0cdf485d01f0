/*
 * Runs the client side of TLS or DTLS on Bouncy Castle while the caller owns the transport: open
 * starts a handshake, dataAvailable pulls bytes through OnReceive and feeds them in, and
 * flushOutput pushes what the protocol produced through OnSend. Over TLS these calls drive the
 * non-blocking TElTlsClientProtocol, while over DTLS open blocks inside DTLSClientProtocol.connect
 * and TElDatagramTransport polls OnReceive for datagrams. TElTlsClient answers the library's
 * questions from this object's settings and records what the handshake yields (server chain, group
 * sizes, security parameters) in fields that negotiated later turns into connection info and
 * OnCiphersNegotiated. Exceptions thrown by user handlers are parked in FHandlerError so that
 * failed rethrows them. With Enabled false, or after close and then setEnabled(false), bytes pass
 * through as they are, minus the peer's close_notify.
 */
package ObnoRix.SSLClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXReason;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

import ObnoRix.Base.TElCustomCertStorage;
import ObnoRix.Base.TElKeyMaterial;
import ObnoRix.Base.TElRelativeDistinguishedName;
import ObnoRix.Base.TElX509Certificate;
import ObnoRix.Base.TElX509CertificateChain;
import ObnoRix.Base.TNotifyEvent;
import ObnoRix.Base.TSBCertificateValidity;
import ObnoRix.Base.TSBString;
import ObnoRix.SSLCommon.EElSSLError;
import ObnoRix.SSLCommon.SBSSLCommon;
import ObnoRix.SSLCommon.TElCustomSSLExtensions;
import ObnoRix.SSLCommon.TElSSLClass;
import ObnoRix.SSLCommon.TSBCertificateStatusType;
import ObnoRix.SSLCommon.TSBCertificateValidateEvent;
import ObnoRix.SSLCommon.TSBDataEvent;
import ObnoRix.SSLCommon.TSBEncryptAlgorithm;
import ObnoRix.SSLCommon.TSBErrorEvent;
import ObnoRix.SSLCommon.TSBExtensionsReceivedEvent;
import ObnoRix.SSLCommon.TSBKeyExchangeAlgorithm;
import ObnoRix.SSLCommon.TSBReceiveEvent;
import ObnoRix.SSLCommon.TSBRenegotiationAttackPreventionMode;
import ObnoRix.SSLCommon.TSBRenegotiationRequestEvent;
import ObnoRix.SSLCommon.TSBSendEvent;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.tls.AbstractTlsClient;
import org.bouncycastle.tls.AlertDescription;
import org.bouncycastle.tls.AlertLevel;
import org.bouncycastle.tls.BasicTlsPSKIdentity;
import org.bouncycastle.tls.BasicTlsSRPIdentity;
import org.bouncycastle.tls.Certificate;
import org.bouncycastle.tls.CertificateRequest;
import org.bouncycastle.tls.CertificateStatus;
import org.bouncycastle.tls.CertificateStatusRequest;
import org.bouncycastle.tls.CertificateStatusType;
import org.bouncycastle.tls.CipherSuite;
import org.bouncycastle.tls.ContentType;
import org.bouncycastle.tls.DTLSClientProtocol;
import org.bouncycastle.tls.DTLSTransport;
import org.bouncycastle.tls.DatagramTransport;
import org.bouncycastle.tls.DefaultTlsKeyExchangeFactory;
import org.bouncycastle.tls.NamedGroup;
import org.bouncycastle.tls.NameType;
import org.bouncycastle.tls.OCSPStatusRequest;
import org.bouncycastle.tls.ProtocolVersion;
import org.bouncycastle.tls.RenegotiationPolicy;
import org.bouncycastle.tls.SecurityParameters;
import org.bouncycastle.tls.ServerName;
import org.bouncycastle.tls.SignatureAlgorithm;
import org.bouncycastle.tls.TlsAuthentication;
import org.bouncycastle.tls.TlsClientProtocol;
import org.bouncycastle.tls.TlsCredentials;
import org.bouncycastle.tls.TlsDHEKeyExchange;
import org.bouncycastle.tls.TlsDHGroupVerifier;
import org.bouncycastle.tls.TlsECDHEKeyExchange;
import org.bouncycastle.tls.TlsExtensionsUtils;
import org.bouncycastle.tls.TlsFatalAlert;
import org.bouncycastle.tls.TlsFatalAlertReceived;
import org.bouncycastle.tls.TlsKeyExchange;
import org.bouncycastle.tls.TlsKeyExchangeFactory;
import org.bouncycastle.tls.TlsPSKIdentity;
import org.bouncycastle.tls.TlsPSKKeyExchange;
import org.bouncycastle.tls.TlsSRPConfigVerifier;
import org.bouncycastle.tls.TlsSRPIdentity;
import org.bouncycastle.tls.TlsSRPUtils;
import org.bouncycastle.tls.TlsServerCertificate;
import org.bouncycastle.tls.TlsSession;
import org.bouncycastle.tls.TlsUtils;
import org.bouncycastle.tls.crypto.TlsCertificate;
import org.bouncycastle.tls.crypto.TlsCrypto;
import org.bouncycastle.tls.crypto.TlsCryptoParameters;
import org.bouncycastle.tls.crypto.TlsDHConfig;
import org.bouncycastle.tls.crypto.TlsSRPConfig;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaDefaultTlsCredentialedSigner;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCertificate;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCrypto;
import org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCryptoProvider;

import org.freepascal.rtl.TObject;

/**
 * The SSL/TLS client. The protocol runs in Bouncy Castle's non-blocking TLS client: records go
 * out through OnSend, come in through OnReceive, and application data goes up through OnData.
 * With Enabled false the client passes data through unchanged.
 */
public class TElSSLClient extends TElSSLClass
{
	/**
	 * One crypto backend on the Bouncy Castle JCA provider, shared by every client instance and by
	 * the static suite checks in getOfferedCipherSuites.
	 */
	static final TlsCrypto Crypto = new JcaTlsCryptoProvider().setProvider(new BouncyCastleProvider()).create(new SecureRandom());
	/** Bouncy Castle's code of each suite index, -1 where it has none. */
	static final int[] SuiteCodes = new int[233];
	/**
	 * Reverse of SuiteCodes: a Bouncy Castle suite code maps back to its index, so negotiated can
	 * turn the agreed suite into FCipherSuite.
	 */
	static final HashMap<Integer, Short> SuiteIndexes = new HashMap<Integer, Short>();
	/** Reasons internalValidate gives for a failing chain. */
	public static final int vrUnknownCA = 1;
	public static final int vrExpired = 2;

	/**
	 * Receives every byte array that goes to the wire, in order; doSend counts the bytes even when
	 * no handler is set.
	 */
	protected TSBSendEvent FOnSend = new TSBSendEvent();
	/**
	 * Fills the given buffer with up to the given count of received bytes and returns how many it
	 * wrote; zero or less means nothing arrived.
	 */
	protected TSBReceiveEvent FOnReceive = new TSBReceiveEvent();
	protected TSBDataEvent FOnData = new TSBDataEvent();
	protected TSBErrorEvent FOnError = new TSBErrorEvent();
	protected TNotifyEvent FOnCiphersNegotiated = new TNotifyEvent();
	protected TSBCertificateValidateEvent FOnCertificateValidate = new TSBCertificateValidateEvent();
	protected TSBCertificateNeededExEvent FOnCertificateNeededEx = new TSBCertificateNeededExEvent();
	protected TSBCertificateStatusEvent FOnCertificateStatus = new TSBCertificateStatusEvent();
	protected TSBClientKeyNeededEvent FOnKeyNeeded = new TSBClientKeyNeededEvent();
	protected TSBExtensionsReceivedEvent FOnExtensionsReceived = new TSBExtensionsReceivedEvent();
	protected TSBRenegotiationRequestEvent FOnRenegotiationRequest = new TSBRenegotiationRequestEvent();
	protected TSBChooseCertificateEvent FOnCertificateChoose = new TSBChooseCertificateEvent();
	/**
	 * Trusted certificates that internalValidate turns into PKIX trust anchors; null means no
	 * anchors.
	 */
	protected TElCustomCertStorage FCertStorage;
	/**
	 * Source of client certificates for chooseClientCertificate; only entries with a private key
	 * count.
	 */
	protected TElCustomCertStorage FClientCertStorage;
	/**
	 * Our side's settings: SNI names, the fallback flag, and the acceptable CAs refilled from each
	 * certificate request.
	 */
	protected TElClientSSLExtensions FExtensions = new TElClientSSLExtensions();
	/**
	 * What the server answered; replaced with a fresh object on each open, so it only describes
	 * the latest handshake.
	 */
	protected TElCustomSSLExtensions FPeerExtensions = new TElCustomSSLExtensions();
	protected String FSRPUsername = "";
	protected String FSRPPassword = "";
	protected TSBRenegotiationAttackPreventionMode FRenegotiationAttackPreventionMode = TSBRenegotiationAttackPreventionMode.rapmCompatible;
	/**
	 * False makes dataAvailable and sendData pass bytes through with no TLS at all.
	 */
	protected boolean FEnabled = true;
	protected boolean FActive;
	/** Set when close ended a TLS session while the transport goes on (stopTLS). */
	protected boolean FTLSClosed;
	/** After our close_notify the peer's own is still to come, ahead of the plain data. */
	protected boolean FCloseNotifySent;
	/**
	 * Null when no close_notify is being stripped; otherwise the bytes gathered so far after a
	 * stopTLS, until the peer's alert record is complete.
	 */
	protected byte[] FCloseNotify;
	/**
	 * A version bit from versionBits (16, 8 or 4), set after each completed handshake.
	 */
	protected short FCurrentVersion;
	/**
	 * Index into the suite tables, not Bouncy Castle's code; set through SuiteIndexes.
	 */
	protected short FCipherSuite;
	protected long FTotalBytesSent;
	protected long FTotalBytesReceived;
	/**
	 * Key sizes noted during the handshake (DH prime, EC curve, SRP prime bits); open resets all
	 * three to zero.
	 */
	protected TElKeyMaterial FDHParams = new TElKeyMaterial(0);
	protected TElKeyMaterial FECParams = new TElKeyMaterial(0);
	protected TElKeyMaterial FSRPParams = new TElKeyMaterial(0);
	protected byte[] FECKey = new byte[0];
	/** The negotiated curve's TLS id; 25088 for none. */
	protected int FECCurve = 25088;
	/**
	 * Chooses DTLS over TLS for the next open; sendData and dataAvailable then take the FDTLS
	 * branch.
	 */
	protected boolean FUseDTLS;
	/**
	 * Send limit reported to the DTLS layer, so no datagram it writes is larger than this.
	 */
	protected int FDatagramSize = 1400;
	protected boolean FSplitLongData;
	protected boolean FUseRetransmissionTimer = true;
	protected int FTimerValue = 1000;
	protected boolean FAutoAdjustTimerValue = true;
	/**
	 * Non-null only while a TLS connection runs; each public method checks it to know whether TLS
	 * is in use.
	 */
	protected TElTlsClientProtocol FProtocol;
	/** The DTLS connection, and the datagram dataAvailable read for it. */
	protected DTLSTransport FDTLS;
	/**
	 * Set by dataAvailable and taken, once, by TElDatagramTransport.receive.
	 */
	protected byte[] FPendingDatagram;
	/**
	 * True only inside open's blocking DTLS connect; while it holds, receive polls OnReceive
	 * itself instead of waiting for dataAvailable.
	 */
	protected boolean FDTLSConnecting;
	/**
	 * Server certificates of the latest handshake, leaf first; used by OnCertificateValidate,
	 * connection info and internalValidate.
	 */
	protected TElX509CertificateChain FServerChain = new TElX509CertificateChain();
	/**
	 * Session of the last completed handshake, kept for resume and getCanResume.
	 */
	protected TlsSession FSession;
	/**
	 * Session offered by the next handshake; open clears it after one use.
	 */
	protected TlsSession FSessionToResume;
	/**
	 * Handoff from notifyHandshakeComplete to negotiated; non-null means a finished handshake not
	 * yet reported.
	 */
	protected SecurityParameters FNegotiated;
	/** The chunk dataAvailable reads through OnReceive, kept so each read does not allocate one. */
	protected final byte[] FReadBuffer = new byte[SBSSLClient.SSLBufferSize];
	/** An exception a user handler threw inside the protocol; it reaches the caller unchanged. */
	protected RuntimeException FHandlerError;

	static
	{
		// Fills both tables once per class load: each suite name is looked up as a constant field
		// of Bouncy Castle's CipherSuite class.
		for (int i = 0; i < 233; i++)
		{
			// Preset so that a name the library lacks keeps -1 and gets no entry in SuiteIndexes.
			SuiteCodes[i] = -1;
			try
			{
				// Reflection throws NoSuchFieldException for an unknown name; the empty catch
				// below leaves the -1 in place.
				SuiteCodes[i] = CipherSuite.class.getField(SBSSLCommon.SSLCipherSuiteNames[i]).getInt(null);
				SuiteIndexes.put(SuiteCodes[i], (short) i);
			}
			catch (ReflectiveOperationException e)
			{
			}
		}
	}

	public TElSSLClient()
	{
		super();
		// The connection info is the client kind; getConnectionInfo relies on this by casting
		// FConnectionInfo.
		FConnectionInfo = new TElClientSSLConnectionInfo(this);
	}

	public TElSSLClient(TObject Owner)
	{
		// The owner is ignored; construction is the same as without one.
		this();
	}

	/**
	 * The enabled suites that Bouncy Castle supports, in priority order. PSK and SRP suites are
	 * offered only when their credentials are there.
	 */
	protected int[] getOfferedCipherSuites()
	{
		// Each helper carries a suite index; TCipherSuiteSortFuncClass orders them, and the result
		// maps each back to its code.
		java.util.ArrayList<TElCipherSuiteSortHelper> Helpers = new java.util.ArrayList<TElCipherSuiteSortHelper>();
		// highest index first, so that without priorities the newer suites lead
		for (int i = 232; i >= 0; i--)
		{
			TSBKeyExchangeAlgorithm Kex = SBSSLCommon.SSLCipherSuiteKeyExchangeAlgorithms[i];
			boolean Psk = Kex == TSBKeyExchangeAlgorithm.kaPSK || Kex == TSBKeyExchangeAlgorithm.kaDHEPSK || Kex == TSBKeyExchangeAlgorithm.kaRSAPSK;
			// A suite is offered only when enabled, known to the library (SuiteCodes above zero,
			// which also excludes -1) and supported by Crypto; PSK kinds also need an OnKeyNeeded
			// handler and SRP a non-empty user name.
			if (FCipherSuites[i] && SuiteCodes[i] > 0 && TlsUtils.isSupportedCipherSuite(Crypto, SuiteCodes[i])
				&& (!Psk || FOnKeyNeeded.method.code != null) && (Kex != TSBKeyExchangeAlgorithm.kaSRP || FSRPUsername.length() > 0))
			{
				Helpers.add(new TElCipherSuiteSortHelper(i, i, this));
			}
		}
		Collections.sort(Helpers, new TCipherSuiteSortFuncClass());
		int[] result = new int[Helpers.size()];
		for (int i = 0; i < result.length; i++)
		{
			// FPublicIndex is the suite index, so SuiteCodes gives the code sent in the hello.
			result[i] = SuiteCodes[Helpers.get(i).FPublicIndex];
		}
		return result;
	}

	/** Version bits, newest first: 16 TLS 1.2, 8 TLS 1.1, 4 TLS 1.0; over DTLS 16 is 1.2 and 8 is 1.0. */
	protected ProtocolVersion[] getOfferedVersions()
	{
		// Example: FVersions 28 (16|8|4) gives TLSv12, TLSv11, TLSv10 over TLS but only DTLSv12,
		// DTLSv10 over DTLS, because bit 4 is skipped there.
		java.util.ArrayList<ProtocolVersion> result = new java.util.ArrayList<ProtocolVersion>();
		if ((FVersions & 16) != 0)
			result.add(FUseDTLS ? ProtocolVersion.DTLSv12 : ProtocolVersion.TLSv12);
		if ((FVersions & 8) != 0)
			result.add(FUseDTLS ? ProtocolVersion.DTLSv10 : ProtocolVersion.TLSv11);
		if ((FVersions & 4) != 0 && !FUseDTLS)
			result.add(ProtocolVersion.TLSv10);
		return result.toArray(new ProtocolVersion[0]);
	}

	protected static short versionBits(ProtocolVersion Version)
	{
		// Any version that matches none of the tests stays 0.
		short result = 0;
		// TLS 1.2 and anything later, or DTLS 1.2, count as bit 16.
		if (Version.isEqualOrLaterVersionOf(ProtocolVersion.TLSv12) || Version.equals(ProtocolVersion.DTLSv12))
			result = 16;
		else if (Version.equals(ProtocolVersion.TLSv11) || Version.equals(ProtocolVersion.DTLSv10))
			result = 8;
		else if (Version.equals(ProtocolVersion.TLSv10))
			result = 4;
		return result;
	}

	/** Bouncy Castle's client protocol, opening the steps it keeps protected. */
	protected class TElTlsClientProtocol extends TlsClientProtocol
	{
		/** A server's request to renegotiate is put to OnRenegotiationRequest; a refused one is ignored. */
		protected int getRenegotiationPolicy()
		{
			boolean Accept = true;
			try
			{
				// With no handler, renegotiation is accepted; a handler's exception is saved in
				// FHandlerError and rethrown, so failed can pass it to the caller.
				Accept = FOnRenegotiationRequest.method.code == null || FOnRenegotiationRequest.invoke(TElSSLClient.this);
			}
			catch (RuntimeException E)
			{
				throw FHandlerError = E;
			}
			return Accept ? RenegotiationPolicy.ACCEPT : RenegotiationPolicy.IGNORE;
		}

		protected void renegotiate() throws IOException
		{
			// Starts a renegotiation handshake on the open connection; flushOutput must follow for
			// its hello to leave.
			beginHandshake(true);
		}

		protected void writeEmptyRecord() throws IOException
		{
			// A zero-length application-data record through the protocol's own record writer, so
			// it is encrypted like any other.
			safeWriteRecord(ContentType.application_data, TlsUtils.EMPTY_BYTES, 0, 0);
		}
	}

	/** The Bouncy Castle side of the client: it asks this object for everything it offers. */
	protected class TElTlsClient extends AbstractTlsClient
	{
		public TElTlsClient()
		{
			super(Crypto);
		}

		protected ProtocolVersion[] getSupportedVersions()
		{
			// Reads the current settings each time the library asks, so changes before open take
			// effect on the next handshake.
			return getOfferedVersions();
		}

		protected int[] getSupportedCipherSuites()
		{
			return getOfferedCipherSuites();
		}

		/** DTLS resends a flight after the timer; Bouncy Castle doubles it on each resend, up to 60 s. */
		public int getHandshakeResendTimeMillis()
		{
			// FTimerValue is used only when both the flag and retransmissionTimerNeeded are true;
			// otherwise the resend time is 60000 ms.
			return FUseRetransmissionTimer && retransmissionTimerNeeded() ? FTimerValue : 60000;
		}

		public TlsSession getSessionToResume()
		{
			return FSessionToResume;
		}

		public boolean isFallback()
		{
			return FExtensions.getFallbackConnection();
		}

		protected Vector getSNIServerNames()
		{
			// Null when SNI is disabled or has no names, so no server_name list is given to the
			// library.
			Vector result = null;
			if (FExtensions.getServerName().getEnabled() && FExtensions.getServerName().getCount() > 0)
			{
				result = new Vector();
				for (int i = 0; i < FExtensions.getServerName().getCount(); i++)
					result.add(new ServerName(NameType.host_name, FExtensions.getServerName().getName(i).getName().getBytes(StandardCharsets.US_ASCII)));
			}
			return result;
		}

		/** Certificate status is asked for only when someone listens for it. */
		protected CertificateStatusRequest getCertificateStatusRequest()
		{
			// An OCSP request with no responder list and no extensions.
			return FOnCertificateStatus.method.code == null ? null : new CertificateStatusRequest(CertificateStatusType.ocsp, new OCSPStatusRequest(null, null));
		}

		/** Notes the group or curve of the server's DHE and ECDHE parameters. */
		public TlsKeyExchangeFactory getKeyExchangeFactory()
		{
			return new DefaultTlsKeyExchangeFactory()
			{
				public TlsKeyExchange createDHEKeyExchangeClient(int KeyExchange, TlsDHGroupVerifier Verifier)
				{
					return new TlsDHEKeyExchange(KeyExchange, Verifier)
					{
						public void processServerKeyExchange(InputStream Input) throws IOException
						{
							// The parent parses the server's parameters first; only then is
							// dhConfig filled and its size can be noted.
							super.processServerKeyExchange(Input);
							noteDHGroup(dhConfig);
						}
					};
				}

				/** DHE_PSK takes the server's DH group as DHE does. */
				public TlsKeyExchange createPSKKeyExchangeClient(int KeyExchange, TlsPSKIdentity Identity, TlsDHGroupVerifier Verifier)
				{
					return new TlsPSKKeyExchange(KeyExchange, Identity, Verifier)
					{
						public void processServerKeyExchange(InputStream Input) throws IOException
						{
							super.processServerKeyExchange(Input);
							// Plain PSK and RSA_PSK carry no DH parameters, so dhConfig stays null
							// for them.
							if (dhConfig != null)
								noteDHGroup(dhConfig);
						}
					};
				}

				public TlsKeyExchange createECDHEKeyExchangeClient(int KeyExchange)
				{
					return new TlsECDHEKeyExchange(KeyExchange)
					{
						public void processServerKeyExchange(InputStream Input) throws IOException
						{
							super.processServerKeyExchange(Input);
							// The server's named curve becomes FECCurve, and its bit size is
							// stored in FECParams.
							FECCurve = ecConfig.getNamedGroup();
							FECParams = new TElKeyMaterial(NamedGroup.getCurveBits(FECCurve));
						}
					};
				}
			};
		}

		/** Primes shorter than SB_MIN_SRP_PRIME_LEN bytes are refused, others must be known groups. */
		public TlsSRPConfigVerifier getSRPConfigVerifier()
		{
			final TlsSRPConfigVerifier Default = super.getSRPConfigVerifier();
			return new TlsSRPConfigVerifier()
			{
				public boolean accept(TlsSRPConfig Config)
				{
					// Prime length in bytes, rounded up: a 1024-bit prime gives (1024 + 7) / 8 =
					// 128.
					int Len = (Config.getExplicitNG()[0].bitLength() + 7) / 8;
					// The prime size is recorded even when the check below refuses the group.
					FSRPParams = new TElKeyMaterial(Config.getExplicitNG()[0].bitLength());
					// The & 0xFF reads the minimum as 0 to 255; both the length check and the
					// library's default group check must pass.
					return Len >= (SBSSLClient.SB_MIN_SRP_PRIME_LEN & 0xFF) && Default.accept(Config);
				}
			};
		}

		public TlsPSKIdentity getPSKIdentity()
		{
			TlsPSKIdentity result = null;
			if (FOnKeyNeeded.method.code != null)
			{
				// The identity and key come from one OnKeyNeeded call made when the server's hint,
				// or its absence, is known.
				result = new TlsPSKIdentity()
				{
					byte[] Identity = new byte[0];
					byte[] Key = new byte[0];

					public void skipIdentityHint()
					{
						// No hint from the server is treated as an empty hint, so the handler is
						// still asked.
						notifyIdentityHint(new byte[0]);
					}

					public void notifyIdentityHint(byte[] Hint)
					{
						TSBString Id = new TSBString();
						try
						{
							// The handler gets the hint as UTF-8 text, returns the key and writes
							// the identity into Id.
							Key = FOnKeyNeeded.invoke(TElSSLClient.this, new String(Hint, StandardCharsets.UTF_8), Id);
						}
						catch (RuntimeException E)
						{
							throw FHandlerError = E;
						}
						// The identity the handler wrote is sent as UTF-8 bytes.
						Identity = Id.value.getBytes(StandardCharsets.UTF_8);
					}

					public byte[] getPSKIdentity()
					{
						return Identity;
					}

					public byte[] getPSK()
					{
						// Bouncy Castle wipes the key it is given; the handler's array stays as it was
						return Key == null ? new byte[0] : Key.clone();
					}
				};
			}
			return result;
		}

		/** The SRP user name goes out in the hello (RFC 5054). */
		public Hashtable getClientExtensions() throws IOException
		{
			// The parent's extension table is extended, not replaced, so the default extensions
			// still go out.
			Hashtable result = super.getClientExtensions();
			if (FSRPUsername.length() > 0)
				TlsSRPUtils.addSRPExtension(result, FSRPUsername.getBytes(StandardCharsets.UTF_8));
			return result;
		}

		public TlsSRPIdentity getSRPIdentity()
		{
			// Null without a user name, which matches getOfferedCipherSuites leaving SRP suites
			// out then.
			return FSRPUsername.length() > 0 ? new BasicTlsSRPIdentity(FSRPUsername, FSRPPassword) : null;
		}

		/** The strict mode refuses a server without secure renegotiation (RFC 5746). */
		public void notifySecureRenegotiation(boolean SecureRenegotiation) throws IOException
		{
			// In compatible mode a server without the extension is accepted; only strict mode
			// fails the handshake here.
			if (!SecureRenegotiation && FRenegotiationAttackPreventionMode == TSBRenegotiationAttackPreventionMode.rapmStrict)
				throw new TlsFatalAlert(AlertDescription.handshake_failure);
		}

		public void processServerExtensions(Hashtable Extensions) throws IOException
		{
			super.processServerExtensions(Extensions);
			// Marks whether the server echoed server_name, so users can read it from
			// PeerExtensions.
			FPeerExtensions.getServerName().setEnabled(Extensions != null && TlsExtensionsUtils.hasServerNameExtensionServer(Extensions));
			try
			{
				// Runs after the parent has processed the extensions, so the handler sees the
				// state they set.
				if (FOnExtensionsReceived.method.code != null)
					FOnExtensionsReceived.invoke(TElSSLClient.this);
			}
			catch (RuntimeException E)
			{
				throw FHandlerError = E;
			}
		}

		public void notifyAlertReceived(short AlertLevel_, short AlertDescription_)
		{
			// Only warning alerts other than close_notify reach OnError here, as non-fatal and
			// remote; fatal alerts arrive in failed as TlsFatalAlertReceived.
			if (AlertLevel_ == AlertLevel.warning && AlertDescription_ != AlertDescription.close_notify)
				doError(AlertDescription_, false, true);
		}

		public void notifyHandshakeComplete() throws IOException
		{
			super.notifyHandshakeComplete();
			// Kept for negotiated, which dataAvailable reaches through processed, or open calls
			// right after a DTLS connect.
			FNegotiated = context.getSecurityParametersConnection();
			FSession = context.getResumableSession();
			// a resumed handshake has no certificate message: the session keeps the server's chain
			if (FNegotiated.isResumedSession())
				FServerChain = chainOf(FNegotiated.getPeerCertificate());
		}

		public TlsAuthentication getAuthentication()
		{
			return new TlsAuthentication()
			{
				public void notifyServerCertificate(TlsServerCertificate ServerCertificate) throws IOException
				{
					// The chain is stored before validation so OnCertificateValidate and later
					// internalValidate can read it.
					FServerChain = chainOf(ServerCertificate.getCertificate());
					boolean Valid = false;
					try
					{
						CertificateStatus Status = ServerCertificate.getCertificateStatus();
						// The OCSP response, when the server sent one, is passed in DER form
						// before the validation handler runs.
						if (Status != null && FOnCertificateStatus.method.code != null)
							FOnCertificateStatus.invoke(TElSSLClient.this, TSBCertificateStatusType.csOCSP, Status.getOCSPResponse().getEncoded());
						// Without an OnCertificateValidate handler, or with an empty chain, Valid
						// stays false and the handshake ends with bad_certificate.
						Valid = FServerChain.getCount() > 0 && FOnCertificateValidate.method.code != null && FOnCertificateValidate.invoke(TElSSLClient.this, FServerChain.getCertificate(0));
					}
					catch (RuntimeException E)
					{
						throw FHandlerError = E;
					}
					if (!Valid)
						throw new TlsFatalAlert(AlertDescription.bad_certificate);
				}

				public TlsCredentials getClientCredentials(CertificateRequest Request) throws IOException
				{
					// The acceptable CAs are rebuilt from this request, so a chooser sees only the
					// CAs the server named this time.
					FExtensions.clearAcceptableCAs();
					if (Request.getCertificateAuthorities() != null)
						for (Object Name : Request.getCertificateAuthorities())
							FExtensions.FAcceptableCAs.add(new TElRelativeDistinguishedName(new X500Principal(((X500Name) Name).getEncoded())));
					TElX509Certificate Chosen = null;
					try
					{
						Chosen = chooseClientCertificate();
					}
					catch (RuntimeException E)
					{
						throw FHandlerError = E;
					}
					TlsCredentials result = null;
					// A certificate without a private key gives no credentials, the same as no
					// certificate at all.
					if (Chosen != null && Chosen.getPrivateKey() != null)
					{
						// An "EC" key signs with ECDSA; every other key algorithm is taken as RSA.
						short Signature = Chosen.getPrivateKey().getAlgorithm().equals("EC") ? SignatureAlgorithm.ecdsa : SignatureAlgorithm.rsa;
						result = new JcaDefaultTlsCredentialedSigner(new TlsCryptoParameters(context), (JcaTlsCrypto) Crypto, Chosen.getPrivateKey(),
							new Certificate(new TlsCertificate[] { new JcaTlsCertificate((JcaTlsCrypto) Crypto, Chosen.getCertificate()) }),
							TlsUtils.chooseSignatureAndHashAlgorithm(context, Request.getSupportedSignatureAlgorithms(), Signature));
					}
					return result;
				}
			};
		}
	}

	/** The certificates of a TLS certificate message; none for null. */
	protected static TElX509CertificateChain chainOf(Certificate Chain) throws IOException
	{
		// Null or empty input gives an empty chain, which notifyServerCertificate then refuses.
		TElX509CertificateChain result = new TElX509CertificateChain();
		try
		{
			CertificateFactory Factory = CertificateFactory.getInstance("X.509");
			for (int i = 0; Chain != null && i < Chain.getLength(); i++)
				result.add(new TElX509Certificate((X509Certificate) Factory.generateCertificate(new ByteArrayInputStream(Chain.getCertificateAt(i).getEncoded())), null));
		}
		catch (java.security.cert.CertificateException E)
		{
			// A certificate the factory cannot parse ends the handshake with bad_certificate.
			throw new TlsFatalAlert(AlertDescription.bad_certificate, E);
		}
		return result;
	}

	/** Notes the size of the server's DH group. */
	protected void noteDHGroup(TlsDHConfig Config)
	{
		// An explicit group counts by its prime's bit length, a named one by the library's bit
		// size for that group.
		FDHParams = new TElKeyMaterial(Config.getExplicitGroup() != null ? Config.getExplicitGroup().getP().bitLength() : NamedGroup.getFiniteFieldBits(Config.getNamedGroup()));
	}

	/**
	 * The certificates of ClientCertStorage that have a private key: one is taken as it is,
	 * among several OnCertificateChoose picks, and without any OnCertificateNeededEx is asked.
	 */
	protected TElX509Certificate chooseClientCertificate()
	{
		TElX509Certificate result = null;
		java.util.ArrayList<TElX509Certificate> Candidates = new java.util.ArrayList<TElX509Certificate>();
		// A null storage yields no candidates, which leads to the OnCertificateNeededEx branch.
		for (int i = 0; FClientCertStorage != null && i < FClientCertStorage.getCount(); i++)
			if (FClientCertStorage.getCertificate(i).getPrivateKey() != null)
				Candidates.add(FClientCertStorage.getCertificate(i));
		if (Candidates.size() == 1)
		{
			result = Candidates.get(0);
		}
		else if (Candidates.size() > 1 && FOnCertificateChoose.method.code != null)
		{
			// The chooser writes its pick into Index[0], which starts at 0; an index outside the
			// candidates chooses nothing.
			int[] Index = new int[] { 0 };
			FOnCertificateChoose.invoke(this, Candidates.toArray(new TElX509Certificate[0]), Index);
			if (Index[0] >= 0 && Index[0] < Candidates.size())
				result = Candidates.get(Index[0]);
		}
		else if (Candidates.isEmpty() && FOnCertificateNeededEx.method.code != null)
		{
			// Asked only when no stored certificate has a private key; with several candidates and
			// no chooser the result is null.
			result = FOnCertificateNeededEx.invoke(this);
		}
		return result;
	}

	/** Datagrams through OnSend and OnReceive: while connecting it polls OnReceive until the wait is over. */
	protected class TElDatagramTransport implements DatagramTransport
	{
		public int getReceiveLimit()
		{
			return SBSSLClient.SSLBufferSize;
		}

		public int getSendLimit()
		{
			return FDatagramSize;
		}

		public int receive(byte[] Buffer, int Offset, int Length, int WaitMillis)
		{
			// -1 means nothing was received before the wait ran out.
			int result = -1;
			long Deadline = System.currentTimeMillis() + WaitMillis;
			do
			{
				// A datagram queued by dataAvailable is taken first and cleared, so it is read
				// only once.
				byte[] Datagram = FPendingDatagram;
				FPendingDatagram = null;
				// OnReceive is polled here only during open's DTLS connect; afterwards datagrams
				// arrive through dataAvailable.
				if (Datagram == null && FDTLSConnecting && FOnReceive.method.code != null)
				{
					byte[] Received = new byte[Length];
					int Count = 0;
					try
					{
						Count = FOnReceive.invoke(TElSSLClient.this, Received, Length);
					}
					catch (RuntimeException E)
					{
						throw FHandlerError = E;
					}
					FTotalBytesReceived += Math.max(Count, 0);
					// A count of zero or less means no datagram this round.
					Datagram = Count > 0 ? java.util.Arrays.copyOf(Received, Count) : null;
				}
				if (Datagram != null)
				{
					// A datagram larger than Length is cut to Length bytes.
					result = Math.min(Length, Datagram.length);
					System.arraycopy(Datagram, 0, Buffer, Offset, result);
				}
				else if (FDTLSConnecting)
				{
					Thread.yield();
				}
			}
			while (result < 0 && FDTLSConnecting && System.currentTimeMillis() < Deadline);
			return result;
		}

		public void send(byte[] Buffer, int Offset, int Length)
		{
			// A copy of the slice, so OnSend owns its array.
			doSend(java.util.Arrays.copyOfRange(Buffer, Offset, Offset + Length));
		}

		public void close()
		{
		}
	}

	/** Hands what the protocol produced to OnSend. */
	protected void flushOutput()
	{
		// Drains all pending output at once into one array for OnSend.
		int Count = FProtocol.getAvailableOutputBytes();
		if (Count > 0)
		{
			byte[] Buffer = new byte[Count];
			FProtocol.readOutput(Buffer, 0, Count);
			doSend(Buffer);
		}
	}

	protected void doSend(byte[] Buffer)
	{
		FTotalBytesSent += Buffer.length;
		if (FOnSend.method.code != null)
			FOnSend.invoke(this, Buffer);
	}

	protected void doError(int ErrorCode, boolean Fatal, boolean Remote)
	{
		if (FOnError.method.code != null)
			FOnError.invoke(this, ErrorCode, Fatal, Remote);
	}

	/**
	 * Ends the connection after a protocol failure. An exception of a user handler is rethrown;
	 * otherwise the alert (internal_error when there is none) goes to OnError.
	 */
	protected void failed(IOException E)
	{
		int Code = AlertDescription.internal_error;
		boolean Remote = false;
		if (E instanceof TlsFatalAlertReceived)
		{
			// A fatal alert from the server is reported as remote with its own code.
			Code = ((TlsFatalAlertReceived) E).getAlertDescription();
			Remote = true;
		}
		else if (E instanceof TlsFatalAlert)
		{
			// A fatal alert raised locally keeps its code; other IO failures stay internal_error.
			Code = ((TlsFatalAlert) E).getAlertDescription();
		}
		if (FProtocol != null)
			flushOutput();
		FActive = false;
		FProtocol = null;
		FDTLS = null;
		// The handler error is cleared before rethrow, so a later failure does not rethrow it
		// again.
		RuntimeException HandlerError = FHandlerError;
		FHandlerError = null;
		if (HandlerError != null)
			throw HandlerError;
		// Reached only when no handler threw; the error is always reported as fatal here.
		doError(Code, true, Remote);
	}

	/** After input: send replies, finish the handshake, hand application data up. */
	protected void processed()
	{
		// Replies go out first, so the handshake moves on before any user callback runs.
		flushOutput();
		// Reports a just-finished handshake before any application data, so OnCiphersNegotiated
		// fires ahead of OnData.
		negotiated();
		int Count = FProtocol.getAvailableInputBytes();
		if (Count > 0)
		{
			byte[] Data = new byte[Count];
			FProtocol.readInput(Data, 0, Count);
			if (FOnData.method.code != null)
				FOnData.invoke(this, Data);
		}
		// Once the protocol has closed, for instance after the server's close_notify, the client
		// turns inactive and stops using it.
		if (FProtocol.isClosed())
		{
			FActive = false;
			FProtocol = null;
		}
	}

	/** Takes in what a completed handshake negotiated. */
	protected void negotiated()
	{
		if (FNegotiated != null)
		{
			SecurityParameters Params = FNegotiated;
			// Cleared so each handshake is reported once, even though processed calls this after
			// every input.
			FNegotiated = null;
			FCurrentVersion = versionBits(Params.getNegotiatedVersion());
			FCipherSuite = SuiteIndexes.get(Params.getCipherSuite());
			// The connection info gets the version, the suite, the server chain, the session id,
			// whether it was resumed, and the curve id.
			getConnectionInfo().initialize2(FCurrentVersion, FCipherSuite, FServerChain, null, Params.getSessionID(), Params.isResumedSession(), FECCurve);
			// Only here, or with Enabled false, does the client become active.
			FActive = true;
			if (FOnCiphersNegotiated.method.code != null)
				FOnCiphersNegotiated.invoke(this);
		}
	}

	/**
	 * Drops the peer's close_notify from the plain data that follows it: an alert record, its
	 * 5-byte header giving its length.
	 */
	protected byte[] skipCloseNotify(byte[] Data)
	{
		byte[] result = Data;
		if (FCloseNotify != null)
		{
			// Nothing is passed up until the whole alert record has been collected.
			result = new byte[0];
			FCloseNotify = org.bouncycastle.util.Arrays.concatenate(FCloseNotify, Data);
			// End is where plain data starts: fewer than 5 bytes so far means wait; a first byte
			// other than alert means no alert, so 0; else 5 plus the length. Example: 15 03 03 00
			// 02 01 00 48 69 gives End 7 and passes on 48 69.
			int End = FCloseNotify.length < 5 ? Integer.MAX_VALUE : FCloseNotify[0] != ContentType.alert ? 0 : 5 + ((FCloseNotify[3] & 0xFF) << 8 | FCloseNotify[4] & 0xFF);
			if (End <= FCloseNotify.length)
			{
				// Bytes after the alert are plain data; FCloseNotify turns null and later input
				// passes straight through.
				result = java.util.Arrays.copyOfRange(FCloseNotify, End, FCloseNotify.length);
				FCloseNotify = null;
			}
		}
		return result;
	}

	/** Starts a handshake; with Enabled false the client is active at once. */
	public void open()
	{
		// Per-connection state is reset first, so nothing from an earlier handshake leaks into
		// this one.
		FActive = false;
		FTLSClosed = false;
		FHandlerError = null;
		FNegotiated = null;
		FServerChain = new TElX509CertificateChain();
		FPeerExtensions = new TElCustomSSLExtensions();
		FExtensions.clearAcceptableCAs();
		FECCurve = 25088;
		FECParams = new TElKeyMaterial(0);
		FDHParams = new TElKeyMaterial(0);
		FSRPParams = new TElKeyMaterial(0);
		if (!FEnabled)
		{
			FActive = true;
			return;
		}
		try
		{
			if (FUseDTLS)
			{
				// the DTLS handshake runs to its end here, polling OnReceive
				FDTLSConnecting = true;
				try
				{
					// Blocks until the DTLS handshake ends; TElDatagramTransport sends through
					// OnSend and polls OnReceive during it.
					FDTLS = new DTLSClientProtocol().connect(new TElTlsClient(), new TElDatagramTransport());
				}
				finally
				{
					// Cleared even on failure, so a later receive stops polling OnReceive.
					FDTLSConnecting = false;
				}
				// For DTLS the handshake is already done, so the results are taken at once.
				negotiated();
			}
			else
			{
				FProtocol = new TElTlsClientProtocol();
				// Non-blocking: this only queues the ClientHello, which flushOutput sends; the
				// rest runs as dataAvailable feeds replies in.
				FProtocol.connect(new TElTlsClient());
				flushOutput();
			}
		}
		catch (IOException E)
		{
			failed(E);
		}
		// A resume offers the saved session to this one handshake only.
		FSessionToResume = null;
	}

	/** Opens with the session of the last handshake. */
	public void resume()
	{
		// FSession comes from the last completed handshake, or from join; null makes this a plain
		// open.
		FSessionToResume = FSession;
		open();
	}

	public boolean getCanResume()
	{
		// Needs a session from a handshake that the library still marks resumable.
		return FSession != null && FSession.isResumable();
	}

	/** Reads one chunk through OnReceive and processes it. */
	public void dataAvailable()
	{
		// The shared buffer is reused on every call, so any data passed on is copied out first.
		byte[] Buffer = FReadBuffer;
		int Len = 0;
		if (FOnReceive.method.code != null)
			Len = FOnReceive.invoke(this, Buffer, Buffer.length);
		// Nothing received, or no OnReceive handler: nothing to do.
		if (Len <= 0)
			return;
		FTotalBytesReceived += Len;
		if (!FEnabled)
		{
			// A close_notify still pending after stopTLS is stripped before the data reaches
			// OnData.
			byte[] Data = skipCloseNotify(java.util.Arrays.copyOf(Buffer, Len));
			if (Data.length > 0 && FOnData.method.code != null)
				FOnData.invoke(this, Data);
		}
		else if (FProtocol != null)
		{
			try
			{
				// The protocol takes the bytes in, then processed sends replies and passes up
				// decrypted data.
				FProtocol.offerInput(Buffer, 0, Len);
				processed();
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
		else if (FDTLS != null)
		{
			// The datagram is queued for the transport, and FDTLS.receive with a 1 ms wait reads
			// it right back from there.
			FPendingDatagram = java.util.Arrays.copyOf(Buffer, Len);
			try
			{
				// The buffer is free to reuse because the datagram was copied into
				// FPendingDatagram above.
				int Count = FDTLS.receive(Buffer, 0, Buffer.length, 1);
				if (Count > 0 && FOnData.method.code != null)
					FOnData.invoke(this, java.util.Arrays.copyOf(Buffer, Count));
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
	}

	public void sendData(byte[] Buffer, int Offset, int Size)
	{
		if (!FEnabled)
		{
			// Plain mode: the slice goes straight to OnSend.
			doSend(java.util.Arrays.copyOfRange(Buffer, Offset, Offset + Size));
		}
		else if (FProtocol != null)
		{
			try
			{
				// The data is encrypted into records that flushOutput hands to OnSend.
				FProtocol.writeApplicationData(Buffer, Offset, Size);
				flushOutput();
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
		else if (FDTLS != null)
		{
			int Max = getMaxDataSize();
			// a record carries at most Max bytes: longer data is split when asked, else refused
			if (Size > Max && !FSplitLongData)
				throw new EElSSLError(SBSSLClient.SDataTooLong);
			try
			{
				// Example: Max 1000 and Size 2500 send records of 1000, 1000 and 500 bytes.
				for (int Done = 0; Done < Size; Done += Max)
					FDTLS.send(Buffer, Offset + Done, Math.min(Max, Size - Done));
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
	}

	/** Ends TLS, with close_notify unless Force; the transport is left to the caller. */
	public void close(boolean Force)
	{
		// Only an active TLS session marks stopTLS; setEnabled(false) later reads this flag.
		FTLSClosed = FActive && FEnabled;
		// A close_notify is expected back only when one was sent over TLS, not over DTLS and not
		// on Force.
		FCloseNotifySent = FTLSClosed && FProtocol != null && !Force;
		if (FProtocol != null && !Force)
		{
			try
			{
				// Failures while closing are ignored; the state below is cleared either way.
				FProtocol.close();
				flushOutput();
			}
			catch (IOException E)
			{
			}
		}
		if (FDTLS != null && !Force)
		{
			try
			{
				FDTLS.close();
			}
			catch (IOException E)
			{
			}
		}
		FActive = false;
		FProtocol = null;
		FDTLS = null;
	}

	/** Sends an application-data record with nothing in it. */
	public void sendEmptyDataPacket()
	{
		// Only for TLS; with DTLS or plain mode nothing is sent.
		if (FEnabled && FProtocol != null)
		{
			try
			{
				FProtocol.writeEmptyRecord();
				flushOutput();
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
	}

	/** Bouncy Castle's TLS API offers no way to send a heartbeat request, so none is sent. */
	public boolean sendKeepAlive()
	{
		boolean result = false;
		return result;
	}

	/** Starts a new handshake on the live connection; it completes as the replies come in. */
	public void renegotiateCiphers()
	{
		// Only a live TLS connection with a finished handshake can renegotiate.
		if (FEnabled && FProtocol != null && FActive)
		{
			try
			{
				FProtocol.renegotiate();
				flushOutput();
			}
			catch (IOException E)
			{
				failed(E);
			}
		}
	}

	/**
	 * Checks the server chain against the trusted certificates of CertStorage and the validity
	 * dates. Reason gets vrUnknownCA or vrExpired when the chain fails.
	 */
	public void internalValidate(TSBCertificateValidity[] Validity, int[] Reason)
	{
		// Starts as valid; only a thrown exception below changes it.
		Validity[0] = TSBCertificateValidity.cvOk;
		Reason[0] = 0;
		java.util.HashSet<TrustAnchor> Anchors = new java.util.HashSet<TrustAnchor>();
		for (int i = 0; FCertStorage != null && i < FCertStorage.getCount(); i++)
			Anchors.add(new TrustAnchor(FCertStorage.getCertificate(i).getCertificate(), null));
		java.util.ArrayList<X509Certificate> Path = new java.util.ArrayList<X509Certificate>();
		for (int i = 0; i < FServerChain.getCount(); i++)
		{
			X509Certificate Cert = FServerChain.getCertificate(i).getCertificate();
			// a self-signed root is the anchor, not part of the path
			if (i == 0 || !Cert.getSubjectX500Principal().equals(Cert.getIssuerX500Principal()))
				Path.add(Cert);
		}
		try
		{
			if (Anchors.isEmpty() || Path.isEmpty())
				throw new CertPathValidatorException("No trusted certificate", null, null, -1, PKIXReason.NO_TRUST_ANCHOR);
			PKIXParameters Params = new PKIXParameters(Anchors);
			// Revocation is not checked; only the chain, signatures and dates are.
			Params.setRevocationEnabled(false);
			CertPathValidator.getInstance("PKIX").validate(CertificateFactory.getInstance("X.509").generateCertPath(Path), Params);
		}
		catch (CertPathValidatorException E)
		{
			// A certificate out of its date range gives cvInvalid with vrExpired; any other path
			// failure gives cvChainUnvalidated with vrUnknownCA.
			boolean Expired = E.getReason() == CertPathValidatorException.BasicReason.EXPIRED || E.getReason() == CertPathValidatorException.BasicReason.NOT_YET_VALID;
			Validity[0] = Expired ? TSBCertificateValidity.cvInvalid : TSBCertificateValidity.cvChainUnvalidated;
			Reason[0] = Expired ? vrExpired : vrUnknownCA;
		}
		catch (java.security.GeneralSecurityException E)
		{
			// Other security failures, such as a factory that cannot build the path, count as
			// invalid with vrUnknownCA.
			Validity[0] = TSBCertificateValidity.cvInvalid;
			Reason[0] = vrUnknownCA;
		}
	}

	/** Takes over the settings and the resumable session of Client. */
	public void join(TElSSLClient Client)
	{
		// Joining itself would change nothing, so it is skipped.
		if (Client != this)
		{
			FVersions = Client.FVersions;
			// The suite arrays are cloned, so later changes on either client stay apart; the
			// storages are shared by reference.
			FCipherSuites = Client.FCipherSuites.clone();
			FCipherSuitePriorities = Client.FCipherSuitePriorities.clone();
			FOptions = Client.FOptions;
			FEnabled = Client.FEnabled;
			FCertStorage = Client.FCertStorage;
			FClientCertStorage = Client.FClientCertStorage;
			// With the session copied, resume on this client offers the other client's session.
			FSession = Client.FSession;
		}
	}

	/** Stream ciphers cannot run over datagrams (RFC 6347): the RC4 suites are switched off. */
	public void disableNonDTLSCipherSuites()
	{
		// Goes over every suite index; other suites keep their setting.
		for (int i = 0; i < 233; i++)
			if (SBSSLCommon.SSLCipherSuiteEncryptionAlgorithms[i] == TSBEncryptAlgorithm.eaRC4)
				FCipherSuites[i] = false;
	}

	/** Only the DTLS client needs the timer. */
	protected boolean retransmissionTimerNeeded()
	{
		boolean result = false;
		return result;
	}

	public TElClientSSLConnectionInfo getConnectionInfo()
	{
		// The constructor always stores a TElClientSSLConnectionInfo, so this cast holds.
		return (TElClientSSLConnectionInfo) FConnectionInfo;
	}

	public boolean getActive() { return FActive; }
	public boolean getEnabled() { return FEnabled; }

	/** Turning TLS off after close lets the same transport go on in plain text. */
	public void setEnabled(boolean Value)
	{
		// Example: after close(false) on an active TLS link, setEnabled(false) makes the client
		// active in plain mode and sets FCloseNotify to an empty array, so the server's
		// close_notify is stripped from what follows.
		FEnabled = Value;
		if (!Value && FTLSClosed)
		{
			FActive = true;
			FCloseNotify = FCloseNotifySent ? new byte[0] : null;
		}
		// Cleared so that only the first change after a close switches to plain mode.
		FTLSClosed = false;
	}

	public short getCurrentVersion() { return FCurrentVersion; }
	public short getCipherSuite() { return FCipherSuite; }
	public long getTotalBytesSent() { return FTotalBytesSent; }
	public long getTotalBytesReceived() { return FTotalBytesReceived; }
	public TElCustomCertStorage getCertStorage() { return FCertStorage; }
	public void setCertStorage(TElCustomCertStorage Value) { FCertStorage = Value; }
	public TElCustomCertStorage getClientCertStorage() { return FClientCertStorage; }
	public void setClientCertStorage(TElCustomCertStorage Value) { FClientCertStorage = Value; }
	public TElClientSSLExtensions getExtensions() { return FExtensions; }
	public TElCustomSSLExtensions getPeerExtensions() { return FPeerExtensions; }
	public String getSRPUsername() { return FSRPUsername; }
	/**
	 * Null is kept as an empty string, so the length checks in the suite and SRP code never see
	 * null.
	 */
	public void setSRPUsername(String Value) { FSRPUsername = Value == null ? "" : Value; }
	public String getSRPPassword() { return FSRPPassword; }
	public void setSRPPassword(String Value) { FSRPPassword = Value == null ? "" : Value; }
	public TSBRenegotiationAttackPreventionMode getRenegotiationAttackPreventionMode() { return FRenegotiationAttackPreventionMode; }
	public void setRenegotiationAttackPreventionMode(TSBRenegotiationAttackPreventionMode Value) { FRenegotiationAttackPreventionMode = Value; }
	public int getDatagramSize() { return FDatagramSize; }
	public void setDatagramSize(int Value) { FDatagramSize = Value; }
	/** The most application data one DTLS record carries; 0 before a DTLS connection. */
	public int getMaxDataSize()
	{
		int result = 0;
		try
		{
			// The DTLS layer's limit for one record; an IOException there gives 0.
			result = FDTLS == null ? 0 : FDTLS.getSendLimit();
		}
		catch (IOException E)
		{
		}
		return result;
	}
	public boolean getSplitLongData() { return FSplitLongData; }
	public void setSplitLongData(boolean Value) { FSplitLongData = Value; }
	public boolean getUseRetransmissionTimer() { return FUseRetransmissionTimer; }
	public void setUseRetransmissionTimer(boolean Value) { FUseRetransmissionTimer = Value; }
	public int getTimerValue() { return FTimerValue; }
	public void setTimerValue(int Value) { FTimerValue = Value; }
	public boolean getAutoAdjustTimerValue() { return FAutoAdjustTimerValue; }
	public void setAutoAdjustTimerValue(boolean Value) { FAutoAdjustTimerValue = Value; }

	/**
	 * The given event is copied into the existing field object, which stays the same instance for
	 * the client's life.
	 */
	public void setOnSend(TSBSendEvent Value) { Value.fpcDeepCopy(FOnSend); }
	public void setOnReceive(TSBReceiveEvent Value) { Value.fpcDeepCopy(FOnReceive); }
	public void setOnData(TSBDataEvent Value) { Value.fpcDeepCopy(FOnData); }
	public void setOnError(TSBErrorEvent Value) { Value.fpcDeepCopy(FOnError); }
	public void setOnCiphersNegotiated(TNotifyEvent Value) { Value.fpcDeepCopy(FOnCiphersNegotiated); }
	public void setOnCertificateValidate(TSBCertificateValidateEvent Value) { Value.fpcDeepCopy(FOnCertificateValidate); }
	public void setOnCertificateNeededEx(TSBCertificateNeededExEvent Value) { Value.fpcDeepCopy(FOnCertificateNeededEx); }
	public void setOnCertificateStatus(TSBCertificateStatusEvent Value) { Value.fpcDeepCopy(FOnCertificateStatus); }
	public void setOnKeyNeeded(TSBClientKeyNeededEvent Value) { Value.fpcDeepCopy(FOnKeyNeeded); }
	public void setOnExtensionsReceived(TSBExtensionsReceivedEvent Value) { Value.fpcDeepCopy(FOnExtensionsReceived); }
	public void setOnRenegotiationRequest(TSBRenegotiationRequestEvent Value) { Value.fpcDeepCopy(FOnRenegotiationRequest); }
	public void setOnCertificateChoose(TSBChooseCertificateEvent Value) { Value.fpcDeepCopy(FOnCertificateChoose); }
}
