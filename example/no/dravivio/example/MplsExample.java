package no.dravivio.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import no.dravivio.client.gui.ApplicationContext;
import no.dravivio.client.gui.action.AxxResult;
import no.dravivio.client.gui.table.AxxMBTableModel;
import no.dravivio.client.mpls.cmd.MplsTunnel;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.val.AxxEnum;
import no.dravivio.common.val.AxxMOIDEnum;
import no.dravivio.common.val.AxxString;
import no.dravivio.common.val.ConstraintRepository;
import no.dravivio.im.vines.mpls.BFDConstraintRule;
import no.dravivio.im.vines.mpls.ImcMpls;
import no.dravivio.im.vines.mpls.MplsTunnelManager;
import no.dravivio.im.vines.mpls.PSCConstraintRule;
import no.dravivio.im.vines.mpls.PhbFactory;
import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.MBeanInfo;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.ManagedResource;
import no.dravivio.mgt.MgtService;
import no.dravivio.mgt.RID;
import no.dravivio.mgt.TableRef;
import no.dravivio.mgt.rule.AbstractDefaultRule;

/**
 * Plays the host of the plug-in: builds one stand-in network element, registers the tunnel
 * manager and the PHB factory on it, and runs every job for the MOIDs given on the command line.
 */
public class MplsExample {

    /**
     * Every object in this example is created under this resource id, and the tests build their
     * MOIDs against it.
     */
    public static final RID NE = new RID("ne1");
    public static final String PACKAGE = "no.dravivio.im.vines.mpls.";
    public static final String PHB_CLASS = PACKAGE + "Phb";
    /**
     * start() registers the PhbFactory under this id, and evaluate() builds its enum from the same
     * id, so the two must match.
     */
    public static final String PHB_CONSTRAINT_ID = "PHB2NAME_WITH_DEFAULT";
    /**
     * Every tunnel is linked under this folder, and awaitFolder() polls its children.
     */
    public static final MOID TUNNEL_FOLDER = new MOID(PACKAGE + "MplsTunnelInstancesFolder", "mplsTunnelFolder", NE);
    /**
     * The class name is in the im.tech package, not PACKAGE; the tests look up the manager proxy
     * by exactly this MOID.
     */
    public static final MOID MANAGER = new MOID("no.dravivio.im.tech.mpls.MplsTunnelManager", "1", NE);

    /**
     * Builds the network element: PHBs BE..CS7 (index parts 1..16), an E-LSP tunnel 403:1, an
     * LspType 3 tunnel 403:2 whose ExpToPhb profile maps EXP 1 to AF31, and a tunnel 403:3 with no
     * instances. Registers it, its tunnel manager and the PHB factory, and returns it.
     */
    public static ManagedResource start() {
        ManagedResource ne = new ManagedResource(NE);
        // The PHBs get index parts 1..16, and phb(i) rebuilds their MOIDs, so this bound limits
        // the valid arguments of phb().
        for (int i = 1; i <= 16; i++) {
            ne.create(PHB_CLASS, "phb:" + i, null);
        }
        ne.create(TUNNEL_FOLDER.getClassName(), TUNNEL_FOLDER.getInstance(), null);
        tunnel(ne, 1, 1);
        AttributeList profile = new AttributeList();
        // Row e2p:1 refers to phb(8), which the constraint rules in the tests leave as the only
        // value for tunnel 403:2.
        profile.set("ExpToPhb", table(ne, "ExpToPhb", "e2p:1",
                object(ne, PACKAGE + "ExpToPhbEntry", "e2p:0", "Phb", phb(1)),
                object(ne, PACKAGE + "ExpToPhbEntry", "e2p:1", "Phb", phb(8)),
                object(ne, PACKAGE + "ExpToPhbEntry", "e2p:2", "Phb", phb(14))));
        // The profile and its ExpToPhb table share instance e2p:1 but differ in class.
        MOID profileMoid = ne.create(PACKAGE + "ExpToPhbProfile", "e2p:1", profile);
        // The rules follow the chain tunnel instance -> Lsp -> UnidirXc -> MplsXC -> MplsInSegment
        // -> ExpToPhbProfile; ConstraintRulesTest breaks links of this chain.
        MOID inSegment = object(ne, ImcMpls.MPLSINSEGMENT.getClassName(), "346:1", "ExpToPhbProfile", profileMoid);
        MOID xc = object(ne, ImcMpls.MPLSXC.getClassName(), "360:1", "MplsInSegment", table(ne, "MplsInSegment", "360:1", inSegment));
        MOID lsp = object(ne, PACKAGE + "Lsp", "lsp:1", "UnidirXc", table(ne, "UnidirXc", "lsp:1", xc));
        // Only the LspType 3 instance gets an Lsp; tunnel 403:1 has none.
        tunnel(ne, 2, 3).set("Lsp", lsp);
        // Tunnel 403:3 gets an empty TunnelInstances table, and the rules then keep all 16 PHBs.
        tunnel(ne, 3, null);

        MgtService service = MgtUtil.getInstance().getMgtService();
        service.addResource(ne);
        service.registerMBean(MANAGER, new MplsTunnelManager(new MBeanInfo(MANAGER, ne)));
        PhbFactory factory = new PhbFactory();
        factory.setClassName(PHB_CLASS);
        ConstraintRepository.getInstance().register(PHB_CONSTRAINT_ID, factory);
        return ne;
    }

    /**
     * The index must be 1..16 to name a PHB that start() created.
     */
    public static MOID phb(int index) {
        return new MOID(PHB_CLASS, "phb:" + index, NE);
    }

    /**
     * Tunnel 403:index under the folder; unless lspType is null, its TunnelInstances table holds
     * row 353:index with InstanceRole 3 and that LspType, whose attributes are returned (else null).
     */
    private static AttributeList tunnel(ManagedResource ne, int index, Integer lspType) {
        AttributeList instance = null;
        // With a null lspType this stays empty, so the TunnelInstances table has no rows and the
        // method returns null.
        MOID[] rows = {};
        if (lspType != null) {
            instance = new AttributeList();
            instance.set("InstanceRole", new AxxEnum(3));
            instance.set("LspType", new AxxEnum(lspType));
            // The instance row takes the tunnel's index, so tunnel 403:2 gets row 353:2.
            rows = new MOID[] {ne.create(ImcMpls.MPLSTUNNELINSTANCE.getClassName(), "353:" + index, instance)};
        }
        MOID tunnel = object(ne, ImcMpls.MPLSTUNNEL.getClassName(), "403:" + index, "TunnelInstances",
                table(ne, "TunnelInstances", "403:" + index, rows));
        // Without this link the tunnel would not be listed as a child of the folder.
        ne.link(TUNNEL_FOLDER, tunnel);
        return instance;
    }

    private static MOID object(ManagedResource ne, String className, String instance, String attribute, Object value) {
        AttributeList attributes = new AttributeList();
        attributes.set(attribute, value);
        return ne.create(className, instance, attributes);
    }

    /**
     * A new table object of the rows, named after the attribute that refers to it.
     */
    public static TableRef table(ManagedResource ne, String name, String instance, MOID... rows) {
        // The table class is PACKAGE + name + "Table", so "TunnelInstances" gives PACKAGE +
        // "TunnelInstancesTable".
        MOID table = ne.create(PACKAGE + name + "Table", instance, null);
        for (MOID row : rows) {
            ne.link(table, row);
        }
        return new TableRef(table);
    }

    /**
     * Evaluates a PHB rule with the MOID as the edited object, shown in a table model; the Phb
     * attribute holds the PHB enum of its resource, with the label selected unless it is null.
     */
    public static AxxMOIDEnum evaluate(AbstractDefaultRule rule, MOID moid, MOID selected) {
        // The enum starts on the constraint's default, which is 16 in PhbFactoryTest.
        AxxMOIDEnum phb = new AxxMOIDEnum(PHB_CONSTRAINT_ID, moid.getResourceId());
        if (selected != null) {
            phb.selectLabel(selected);
        }
        AttributeList list = new AttributeList();
        list.set("Phb", phb);
        // The first and last arguments are null, and the table model supplies the MOID as context.
        // The cast assumes the rule leaves an AxxMOIDEnum under "Phb".
        return (AxxMOIDEnum) rule.evaluate(null, list, new AxxMBTableModel(moid), null).getValue("Phb");
    }

    public static String values(AxxMOIDEnum phb) {
        // This reads getConstraint(), so a dynamic constraint set by a rule is what gets listed,
        // in its own order, joined with spaces, for example "1 2 5 8 11 14 15 16".
        return Arrays.stream(phb.getConstraint().getAxxValueSet()).map(e -> e.getValue().toString()).collect(Collectors.joining(" "));
    }

    /**
     * Waits for the manager's refresh thread until the tunnel is listed under the folder, or not.
     */
    public static void awaitFolder(ManagedResource ne, MOID tunnel, boolean listed) throws InterruptedException {
        // There are at most 500 polls of 10 ms, about 5 s. On timeout it returns without error, so
        // callers check the folder themselves.
        for (int i = 0; i < 500 && ne.getChildren(TUNNEL_FOLDER).contains(tunnel) != listed; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the context's MplsTunnel action with the command and the MOID.
     */
    public static AxxResult run(ApplicationContext context, String command, String moid) {
        MplsTunnel.OpenParam param = new MplsTunnel.OpenParam();
        param.command = AxxString.create(command, null, "create or delete");
        param.moid = AxxString.create(moid, null, "MOID");
        // The context must offer an action named "MplsTunnel"; otherwise getActions().get() gives
        // null.
        return context.getActions().get("MplsTunnel").execute(param);
    }

    public static void main(String[] args) throws Exception {
        ManagedResource ne = start();
        // Two classes share the name MplsApplicationContext in different packages, hence the full
        // names.
        ApplicationContext mpls = new no.dravivio.client.appl.MplsApplicationContext();
        ApplicationContext etos = new no.dravivio.im.vines.mpls.MplsApplicationContext();
        mpls.initialize();
        etos.initialize();
        System.out.println("MPLS offers " + mpls.getActions().keySet() + ", ETOS offers " + etos.getActions().keySet());

        String tunnelClass = ImcMpls.MPLSTUNNEL.getClassName();
        // The list is copied because Arrays.asList is fixed-size and add() on it would throw.
        List<String> moids = new ArrayList<String>(Arrays.asList(args));
        // With no arguments, tunnels 403:1..403:3 of ne1 are used.
        if (moids.isEmpty()) {
            for (int i = 1; i <= 3; i++) {
                moids.add(new MOID(tunnelClass, "403:" + i, NE).toString());
            }
        }
        for (String text : moids) {
            MOID moid = MOID.createMOID(text);
            System.out.println("== " + moid);
            List<MOID> before = ne.getMOIDs(tunnelClass);
            System.out.println("MplsTunnel: " + run(mpls, "create", text));
            List<MOID> created = ne.getMOIDs(tunnelClass);
            // The created tunnel is found as the difference from the MOIDs taken before, which
            // relies on MOID equality.
            created.removeAll(before);
            for (MOID tunnel : created) {
                // The manager updates the folder on its own thread, so the loop waits before
                // printing it.
                awaitFolder(ne, tunnel, true);
                System.out.println("created " + tunnel + "; folder holds " + ne.getChildren(TUNNEL_FOLDER));
                System.out.println("MplsTunnel delete: " + run(mpls, "delete", tunnel.toString()));
                awaitFolder(ne, tunnel, false);
                System.out.println("deleted " + tunnel + "; folder holds " + ne.getChildren(TUNNEL_FOLDER));
            }
            for (AbstractDefaultRule rule : new AbstractDefaultRule[] {new BFDConstraintRule(), new PSCConstraintRule()}) {
                String name = rule.getClass().getSimpleName();
                // One rule's failure is printed and does not stop the other rule or the remaining
                // MOIDs.
                try {
                    AxxMOIDEnum phb = evaluate(rule, moid, null);
                    System.out.println(name + " offers " + values(phb) + ", selects " + phb.getValue());
                } catch (RuntimeException e) {
                    System.out.println(name + " failed: " + e);
                }
            }
        }
    }
}
