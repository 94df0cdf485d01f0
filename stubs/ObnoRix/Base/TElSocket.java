// Stand-in for the missing base library: a TCP client socket, handed on to java.net and java.nio.
package ObnoRix.Base;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import org.bouncycastle.util.IPAddress;
import org.freepascal.rtl.TObject;

public class TElSocket extends TObject
{
  protected String FAddress = "";
  protected int FPort;
  protected int FState;
  protected int FSocketType;
  protected boolean FUseIPv6;
  protected boolean FUsingIPv6;
  protected SocketChannel FChannel;
  protected Selector FSelector;
  protected TElClientSocketBinding FLocalBinding;
  protected TElDNSSettings FDNS = new TElDNSSettings();
  protected boolean FUseSocks;
  protected int FSocksAuthentication;
  protected String FSocksPassword;
  protected String FSocksUserCode;
  protected int FSocksPort;
  protected boolean FSocksResolveAddress;
  protected String FSocksServer;
  protected int FSocksVersion;
  protected boolean FSocksUseIPv6;
  protected boolean FUseWebTunneling;
  protected String FWebTunnelAddress;
  protected int FWebTunnelPort;
  protected int FWebTunnelAuthentication;
  protected String FWebTunnelUserId;
  protected String FWebTunnelPassword;
  protected TElStringList FWebTunnelRequestHeaders = new TElStringList();
  protected TElStringList FWebTunnelResponseHeaders = new TElStringList();
  protected String FWebTunnelResponseBody = "";
  protected int FProxyResult;
  protected int FIncomingSpeedLimit;
  protected int FOutgoingSpeedLimit;
  protected long FInStart;
  protected long FInTotal;
  protected long FOutStart;
  protected long FOutTotal;
  protected TSBDNSKeyNeededEvent FOnDNSKeyNeeded = new TSBDNSKeyNeededEvent();
  protected TSBDNSKeyValidateEvent FOnDNSKeyValidate = new TSBDNSKeyValidateEvent();
  protected TSBDNSResolveEvent FOnDNSResolve = new TSBDNSResolveEvent();

  /** Resolves with the system resolver, preferring IPv6 when asked, and reports the lookup. */
  protected InetAddress resolve(String Host, boolean PreferIPv6) throws UnknownHostException
  {
    InetAddress result = null;
    int res = 0;
    try
    {
      for (InetAddress a : InetAddress.getAllByName(Host))
        if (result == null || (a instanceof Inet6Address) == PreferIPv6 && (result instanceof Inet6Address) != PreferIPv6)
          result = a;
    }
    catch (UnknownHostException e)
    {
      res = 11001;
      throw e;
    }
    finally
    {
      if (FOnDNSResolve.method.code != null)
        FOnDNSResolve.invoke(this, Host, null, res, (byte) 0);
    }
    return result;
  }

  /**
   * Connects to the address, or to the SOCKS proxy or web tunnel that leads to it. Returns 0 or
   * a WinSock-style error code.
   */
  public int connect(int Timeout)
  {
    int result = 0;
    FProxyResult = 0;
    FWebTunnelResponseHeaders = new TElStringList();
    FWebTunnelResponseBody = "";
    FInStart = FOutStart = 0;
    FInTotal = FOutTotal = 0;
    try
    {
      String host = FUseSocks ? FSocksServer : FUseWebTunneling ? FWebTunnelAddress : FAddress;
      int port = FUseSocks ? FSocksPort : FUseWebTunneling ? FWebTunnelPort : FPort;
      InetAddress addr = resolve(host, FUseSocks ? FSocksUseIPv6 : FUseIPv6);
      FChannel = SocketChannel.open();
      if (FLocalBinding != null && (FLocalBinding.getLocalIntfAddress().length() > 0 || FLocalBinding.getPort() != 0))
        FChannel.socket().bind(new InetSocketAddress(FLocalBinding.getLocalIntfAddress().length() > 0 ? InetAddress.getByName(FLocalBinding.getLocalIntfAddress()) : null, FLocalBinding.getPort()));
      FChannel.socket().connect(new InetSocketAddress(addr, port), Math.max(0, Timeout));
      FChannel.socket().setTcpNoDelay(true);
      FChannel.socket().setSoTimeout(Math.max(0, Timeout));
      if (FUseSocks)
        result = FSocksVersion == 0 ? socks4() : socks5();
      else if (FUseWebTunneling)
        result = tunnel();
      if (result != 0)
      {
        close(true);
        return result;
      }
      FChannel.configureBlocking(false);
      FSelector = Selector.open();
      FChannel.register(FSelector, SelectionKey.OP_READ);
      FUsingIPv6 = addr instanceof Inet6Address;
      FState = 4;
    }
    catch (UnknownHostException e)
    {
      result = 11001;
    }
    catch (SocketTimeoutException e)
    {
      result = 10060;
    }
    catch (ConnectException e)
    {
      result = 10061;
    }
    catch (IOException e)
    {
      result = 10065;
    }
    if (result != 0)
      close(true);
    return result;
  }

  /** The address to reach through a proxy: resolved here unless the proxy is to resolve it. */
  protected InetAddress target(boolean Remote) throws UnknownHostException
  {
    return Remote ? null : resolve(FAddress, FUseIPv6);
  }

  protected byte[] readFully(int Count) throws IOException
  {
    byte[] result = new byte[Count];
    new java.io.DataInputStream(FChannel.socket().getInputStream()).readFully(result);
    return result;
  }

  protected void write(byte[] Data) throws IOException
  {
    FChannel.socket().getOutputStream().write(Data);
  }

  /** SOCKS 4, or 4a when the proxy resolves the name. */
  protected int socks4() throws IOException
  {
    InetAddress addr = target(FSocksResolveAddress);
    java.io.ByteArrayOutputStream req = new java.io.ByteArrayOutputStream();
    req.write(new byte[] { 4, 1, (byte) (FPort >> 8), (byte) FPort });
    req.write(addr == null ? new byte[] { 0, 0, 0, 1 } : addr.getAddress());
    req.write(bytes(FSocksUserCode));
    req.write(0);
    if (addr == null)
    {
      req.write(bytes(FAddress));
      req.write(0);
    }
    write(req.toByteArray());
    byte[] reply = readFully(8);
    FProxyResult = reply[1] & 0xFF;
    return FProxyResult == 0x5A ? 0 : 10061;
  }

  /** SOCKS 5 (RFC 1928) with user name and password (RFC 1929) when asked for. */
  protected int socks5() throws IOException
  {
    boolean auth = FSocksAuthentication == 1;
    write(auth ? new byte[] { 5, 2, 0, 2 } : new byte[] { 5, 1, 0 });
    byte[] reply = readFully(2);
    if (reply[1] == 2 && auth)
    {
      byte[] user = bytes(FSocksUserCode);
      byte[] pass = bytes(FSocksPassword);
      java.io.ByteArrayOutputStream req = new java.io.ByteArrayOutputStream();
      req.write(1);
      req.write(user.length);
      req.write(user);
      req.write(pass.length);
      req.write(pass);
      write(req.toByteArray());
      if (readFully(2)[1] != 0)
        return 10013;
    }
    else if (reply[1] != 0)
      return 10013;
    InetAddress addr = target(FSocksResolveAddress);
    java.io.ByteArrayOutputStream req = new java.io.ByteArrayOutputStream();
    req.write(new byte[] { 5, 1, 0, (byte) (addr == null ? 3 : addr instanceof Inet6Address ? 4 : 1) });
    if (addr == null)
    {
      req.write(bytes(FAddress).length);
      req.write(bytes(FAddress));
    }
    else
      req.write(addr.getAddress());
    req.write(new byte[] { (byte) (FPort >> 8), (byte) FPort });
    write(req.toByteArray());
    reply = readFully(4);
    FProxyResult = reply[1];
    int len = reply[3] == 1 ? 4 : reply[3] == 4 ? 16 : readFully(1)[0] & 0xFF;
    readFully(len + 2);
    return FProxyResult == 0 ? 0 : 10061;
  }

  protected String readLine() throws IOException
  {
    StringBuilder line = new StringBuilder();
    int c;
    while ((c = readFully(1)[0]) != '\n')
      if (c != '\r')
        line.append((char) c);
    return line.toString();
  }

  /** HTTP CONNECT, with Basic authentication when asked for and the request headers. */
  protected int tunnel() throws IOException
  {
    String hostPort = (FAddress.contains(":") ? "[" + FAddress + "]" : FAddress) + ":" + FPort;
    StringBuilder req = new StringBuilder("CONNECT " + hostPort + " HTTP/1.1\r\nHost: " + hostPort + "\r\n");
    if (FWebTunnelAuthentication == 1)
      req.append("Proxy-Authorization: Basic ").append(java.util.Base64.getEncoder().encodeToString(bytes(FWebTunnelUserId + ":" + FWebTunnelPassword))).append("\r\n");
    for (int i = 0; i < FWebTunnelRequestHeaders.getCount(); i++)
      req.append(FWebTunnelRequestHeaders.getString(i)).append("\r\n");
    write(bytes(req.append("\r\n").toString()));
    String[] status = readLine().split(" ");
    FProxyResult = Integer.parseInt(status[1]);
    int length = -1;
    for (String line = readLine(); line.length() > 0; line = readLine())
    {
      FWebTunnelResponseHeaders.add(line);
      if (line.toLowerCase().startsWith("content-length:"))
        length = Integer.parseInt(line.substring(15).trim());
    }
    // a refusal without a length runs to the end of the connection
    byte[] body = length >= 0 ? readFully(length) : FProxyResult == 200 ? new byte[0] : FChannel.socket().getInputStream().readAllBytes();
    FWebTunnelResponseBody = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
    return FProxyResult == 200 ? 0 : FProxyResult == 407 ? 10013 : 10061;
  }

  protected static byte[] bytes(String S)
  {
    return (S == null ? "" : S).getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  /** Holds a transfer until Total bytes have taken at least the time Limit bytes per second implies. */
  protected static void throttle(int Limit, long Start, long Total)
  {
    long wait = Start + Total * 1000 / Limit - System.currentTimeMillis();
    if (wait > 0)
    {
      try
      {
        Thread.sleep(wait);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** Timeout in ms: 0 polls, -1 waits without limit. */
  public boolean canReceive(int Timeout)
  {
    boolean result = false;
    if (FState != 4)
      return result;
    try
    {
      FSelector.selectedKeys().clear();
      if (Timeout == 0)
        result = FSelector.selectNow() > 0;
      else if (Timeout < 0)
        result = FSelector.select() > 0;
      else
        result = FSelector.select(Timeout) > 0;
    }
    catch (IOException e)
    {
      result = true;
    }
    catch (java.nio.channels.ClosedSelectorException e)
    {
      // interrupt closed the socket
    }
    return result;
  }

  public boolean canSend(int Timeout)
  {
    return FState == 4;
  }

  /** Blocks until some bytes are read; a closed peer reads 0 bytes. */
  public int receive(byte[][] Buffer, int MaxSize, int[] Received)
  {
    int result = 0;
    Received[0] = 0;
    try
    {
      int size = Math.min(MaxSize, Buffer[0].length);
      if (FIncomingSpeedLimit > 0)
        size = Math.min(size, FIncomingSpeedLimit);
      ByteBuffer bb = ByteBuffer.wrap(Buffer[0], 0, size);
      int n = FChannel.read(bb);
      while (n == 0)
      {
        canReceive(-1);
        n = FChannel.read(bb);
      }
      Received[0] = Math.max(n, 0);
      if (FIncomingSpeedLimit > 0 && n > 0)
      {
        if (FInStart == 0)
          FInStart = System.currentTimeMillis();
        FInTotal += n;
        throttle(FIncomingSpeedLimit, FInStart, FInTotal);
      }
    }
    catch (IOException e)
    {
      result = 10054;
    }
    return result;
  }

  public int send(byte[] Buffer, int Offset, int Size, int[] Sent)
  {
    int result = 0;
    Sent[0] = 0;
    try
    {
      ByteBuffer bb = ByteBuffer.wrap(Buffer, Offset, Size);
      while (bb.hasRemaining())
        if (FChannel.write(bb) == 0)
          Thread.yield();
      Sent[0] = Size;
      if (FOutgoingSpeedLimit > 0)
      {
        if (FOutStart == 0)
          FOutStart = System.currentTimeMillis();
        FOutTotal += Size;
        throttle(FOutgoingSpeedLimit, FOutStart, FOutTotal);
      }
    }
    catch (IOException e)
    {
      result = 10054;
    }
    return result;
  }

  public void close(boolean Force)
  {
    try
    {
      if (FSelector != null)
        FSelector.close();
      if (FChannel != null)
        FChannel.close();
    }
    catch (IOException e)
    {
    }
    FState = 0;
  }

  public String ipFromHost(String Host, boolean UseIPv6)
  {
    String result = "";
    try
    {
      // an address that already is an IP literal comes back as written
      result = IPAddress.isValid(Host) ? Host : resolve(Host, UseIPv6).getHostAddress();
    }
    catch (UnknownHostException e)
    {
    }
    return result;
  }

  public int getState() { return FState; }
  public String getAddress() { return FAddress; }
  public void setAddress(String Value) { FAddress = Value; }
  public int getPort() { return FPort; }
  public void setPort(int Value) { FPort = Value; }
  public void setSocketType(int Value) { FSocketType = Value; }
  public boolean getUseIPv6() { return FUseIPv6; }
  public void setUseIPv6(boolean Value) { FUseIPv6 = Value; }
  public boolean getUsingIPv6() { return FUsingIPv6; }
  public TElDNSSettings getDNS() { return FDNS; }
  public void setOutgoingLocalBinding(TElClientSocketBinding Value) { FLocalBinding = Value; }
  public void setUseSocks(boolean Value) { FUseSocks = Value; }
  public void setSocksAuthentication(int Value) { FSocksAuthentication = Value; }
  public void setSocksPassword(String Value) { FSocksPassword = Value; }
  public void setSocksUserCode(String Value) { FSocksUserCode = Value; }
  public void setSocksPort(int Value) { FSocksPort = Value; }
  public void setSocksResolveAddress(boolean Value) { FSocksResolveAddress = Value; }
  public void setSocksServer(String Value) { FSocksServer = Value; }
  public void setSocksVersion(int Value) { FSocksVersion = Value; }
  public void setSocksUseIPv6(boolean Value) { FSocksUseIPv6 = Value; }
  public boolean getUseWebTunneling() { return FUseWebTunneling; }
  public void setUseWebTunneling(boolean Value) { FUseWebTunneling = Value; }
  public void setWebTunnelAddress(String Value) { FWebTunnelAddress = Value; }
  public void setWebTunnelPort(int Value) { FWebTunnelPort = Value; }
  public void setWebTunnelAuthentication(int Value) { FWebTunnelAuthentication = Value; }
  public void setWebTunnelUserId(String Value) { FWebTunnelUserId = Value; }
  public void setWebTunnelPassword(String Value) { FWebTunnelPassword = Value; }
  public TElStringList getWebTunnelRequestHeaders() { return FWebTunnelRequestHeaders; }
  public TElStringList getWebTunnelResponseHeaders() { return FWebTunnelResponseHeaders; }
  public String getWebTunnelResponseBody() { return FWebTunnelResponseBody; }
  public int getProxyResult() { return FProxyResult; }
  public void setIncomingSpeedLimit(int Value) { FIncomingSpeedLimit = Value; }
  public void setOutgoingSpeedLimit(int Value) { FOutgoingSpeedLimit = Value; }
  public void setOnDNSKeyNeeded(TSBDNSKeyNeededEvent Value) { Value.fpcDeepCopy(FOnDNSKeyNeeded); }
  public void setOnDNSKeyValidate(TSBDNSKeyValidateEvent Value) { Value.fpcDeepCopy(FOnDNSKeyValidate); }
  public void setOnDNSResolve(TSBDNSResolveEvent Value) { Value.fpcDeepCopy(FOnDNSResolve); }
}
