// Stand-in for the missing base library: a DNSSEC record type, only passed through the DNS events.
package ObnoRix.Base;

import org.freepascal.rtl.TObject;

public class TElDNSResourceRecordSet extends TObject
{
}
