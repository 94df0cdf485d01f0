/*
 * Declares a final class with no members at all.
 */
package ObnoRix.SSLClient;

public final class  SSLBBoxCliJava    
{

}
