/*
 * Package-visible message constants; the unaccepted-reply text has one %s slot for a command.
 */
package ObnoRix.SSLClient;

public final class SBCmdSSLClient
{
  final static String SInvalidReply = "Invalid server reply";
  final static String SUnacceptedReplyForCmd = "Unaccepted server reply for command %s";
  final static String SConnNotPresent = "Connection not present";
}
