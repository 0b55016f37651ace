/* Stand-in for the platform's base class of action parameters. */
package no.dravivio.client.gui.action;

public class AxxParam {
}
