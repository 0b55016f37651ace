/*
 * Narrows the phb choices for the Phb attribute of an MPLS tunnel row, using attribute reads
 * through MgtUtil. evaluate builds the tunnel-instance MOID from the row's index and reads its
 * LspType. It then either filters a cloned constraint down to eight fixed phb indexes, or walks
 * Lsp, UnidirXc rows, in-segment rows and the ExpToPhb table to find a single phb. For that
 * single-phb cut, removeExcept removes every other known index from the constraint it is given.
 * Failed attribute reads are logged rather than thrown, and a missing value either ends evaluate
 * early or leaves the constraint wider.
 */
package no.dravivio.im.vines.mpls;

import java.util.ArrayList;
import java.util.List;

import no.dravivio.client.gui.table.AxxMBTableModel;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.Logger;
import no.dravivio.common.val.AxxEnum;
import no.dravivio.common.val.AxxMOIDEnum;
import no.dravivio.common.val.AxxMOIDEnumConstraint;
import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.AxxMBTableMBean;
import no.dravivio.mgt.MBeanException;
import no.dravivio.mgt.MBeanProxy;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.MOIDUtil;
import no.dravivio.mgt.OperationException;
import no.dravivio.mgt.TableRef;
import no.dravivio.mgt.rule.AbstractDefaultRule;
import no.dravivio.mgt.rule.inf.IContextProvider;

/**
 * Restricts the phb values offered for the Phb attribute depending on
 * the LspType of the tunnel instance.
 */
public class BFDConstraintRule  extends AbstractDefaultRule
{
    /**
     * Shared logger for lookup failures in evaluate; an OperationException from the profile create
     * call is logged as a warning, and every other lookup failure as an error.
     */
    private static Logger log = Logger.getLogger();

    /**
     * Attribute names read along the chain: Phb on the edited row and on ExpToPhb rows, LspType
     * and Lsp on the tunnel instance, UnidirXc on the Lsp, MplsInSegment on each cross-connect
     * row, ExpToPhbProfile on each in-segment row, and ExpToPhb on the profile.
     */
    private static final String ATTR_PHB = "Phb";
    private static final String ATTR_LSP_TYPE = "LspType";
    private static final String ATTR_LSP = "Lsp";
    private static final String ATTR_UNI_XC = "UnidirXc";
    private static final String ATTR_INSEGMENT = "MplsInSegment";
    private static final String ATTR_E2P_PROFILE = "ExpToPhbProfile";
    private static final String ATTR_E2P = "ExpToPhb";

    /**
     * Constraint id given to the fresh AxxMOIDEnum whose cloned constraint is narrowed below; its
     * value set is the full list of phb choices that both branches filter.
     */
    private static final String PHB_CONSTRAINT_ID = "PHB2NAME_WITH_DEFAULT";

    /**
     * Phb index strings, compared with MOIDUtil.getIndexPart of phb MOIDs in the E-LSP filter and
     * passed to removeByValue in removeExcept. Each name maps to one string from 1 to 16, so
     * changing a string changes which entry both paths keep.
     */
    private static final String BE = "1";
    private static final String AF11 = "2";
    private static final String AF12 = "3";
    private static final String AF13 = "4";
    private static final String AF21 = "5";
    private static final String AF22 = "6";
    private static final String AF23 = "7";
    private static final String AF31 = "8";
    private static final String AF32 = "9";
    private static final String AF33 = "10";
    private static final String AF41 = "11";
    private static final String AF42 = "12";
    private static final String AF43 = "13";
    private static final String EF = "14";
    private static final String CS6 = "15";
    private static final String CS7 = "16";    


    /**
     * Phb is the only entry of the attribute array handed to the base rule, and it is also the
     * second argument.
     */
    public BFDConstraintRule()
    {
        super(new String[]{ATTR_PHB}, ATTR_PHB);
    }

    /**
     * Replaces the Phb value in the list with one whose constraint is narrowed by the LspType of
     * the tunnel instance. If LspType is not 3, the eight E-LSP values are kept. If LspType is 3,
     * the choice is cut down to the phb found through the Lsp, its UnidirXc rows, their
     * in-segments and the ExpToPhb profile. Lookup errors are logged; a cross-connect row that
     * can't be read is skipped, and any other step that finds nothing narrows nothing.
     */
    public AttributeList evaluate(Object sourceContext, AttributeList list,  IContextProvider context,  Object userData)
    {
        // Default constraint
        AxxMOIDEnum allPhbs = (AxxMOIDEnum)list.getValue(ATTR_PHB);
        // Will only hold the values allowed for ELSPs
        AxxMOIDEnum lspPhbs = new AxxMOIDEnum(PHB_CONSTRAINT_ID, allPhbs.getContainerId());
        // The constraint is cloned so the removals below change the copy rather than the
        // constraint lspPhbs was created with; the copy is attached later through
        // setDynamicConstraint.
        AxxMOIDEnumConstraint lspPhbsConstraint = (AxxMOIDEnumConstraint)lspPhbs.getConstraint().clone();

        MOID moid;
        // A table model supplies the MOID of the table itself; any other provider resolves the
        // MOID from sourceContext. Either way, only its index part and resource id are used.
        if (context instanceof AxxMBTableModel){
            AxxMBTableModel model = (AxxMBTableModel)context;
            moid = model.getMOID();
        }else{
            moid = context.getMOID(sourceContext);
        }
        
        MOID mplstunnelinstance = null;
        AxxEnum lsp_type = null;

        try{

            // The tunnel-instance MOID takes the MPLSTUNNELINSTANCE class id, a colon and the
            // row's index part, and keeps the row's resource id, so the row and the instance share
            // one index. A failure here or in the LspType read leaves lsp_type null.
            mplstunnelinstance = new MOID("no.dravivio.im.vines.mpls.MplsTunnelInstance",
                                    ImcMpls.MPLSTUNNELINSTANCE.getStringClassId() + ":"
                                    + MOIDUtil.getIndexPart(moid) ,
                                    moid.getResourceId());
            
            // LspType must be an AxxEnum; a value of another type fails the cast and is logged by
            // the last catch.
            lsp_type = (AxxEnum)MgtUtil.getInstance().getAttribute(mplstunnelinstance, ATTR_LSP_TYPE);
        }catch(OperationException e){
            log.error("OperationException while retrieving LspType", e);
        }catch(MBeanException e){
            log.error("MBeanException while retrieving LspType", e);
        }catch(Exception e){
            log.error("Other Exception while retrieving LspType", e);
        }

        // Without a readable LspType the list is returned unchanged.
        if(lsp_type == null){
            return list;
        }

        List<String> elsp_phb_list = new ArrayList<String>();
        // The full value set is read once here, and the E-LSP loop walks it while removing entries
        // from the constraint.
        AxxMOIDEnum[] items = lspPhbsConstraint.getAxxValueSet();
         
        // Unless LspType is 3, only the E-LSP phb values are offered
        if(!lsp_type.getValue().equals(3)){
            // equals(3) compares against a boxed Integer, so a value of any other type, or any
            // Integer other than 3, lands here. The eight strings added are the indexes of BE,
            // AF11, AF21, AF31, AF41, EF, CS6 and CS7.
            elsp_phb_list.add(BE);
            elsp_phb_list.add(AF11);
            elsp_phb_list.add(AF21);
            elsp_phb_list.add(AF31);
            elsp_phb_list.add(AF41);
            elsp_phb_list.add(EF);
            elsp_phb_list.add(CS6);
            elsp_phb_list.add(CS7);
            
            // Each MOID label whose index part is not in the list is removed by label; for
            // example, index "2" (AF11) stays while "3" (AF12) goes. Items whose label is not a
            // MOID are never removed.
            for(AxxMOIDEnum item : items){
                Object mo = item.getLabel();
                if(mo instanceof MOID){
                   if(!elsp_phb_list.contains(MOIDUtil.getIndexPart((MOID)mo))){
                       lspPhbsConstraint.removeByLabel(mo);
                   }
                }
            }
            // The narrowed constraint goes to both lspPhbs and the incoming allPhbs, lspPhbs
            // selects the label allPhbs had, and lspPhbs then replaces Phb in the list.
            lspPhbs.setDynamicConstraint(lspPhbsConstraint);
            lspPhbs.selectLabel(allPhbs.getLabel());
            allPhbs.setDynamicConstraint(lspPhbsConstraint);
            list.set(ATTR_PHB, lspPhbs);
        }else{
            // LspType 3: only the phb of the in-segment's ExpToPhb profile is offered
            MOID lsp = null;
            MOID e2p_profile_moid = null;
            MOID phb_moid = null;

            try{
                // If this read fails, lsp stays null and is passed on to the UnidirXc read, where
                // any exception is caught and logged.
                lsp = (MOID)MgtUtil.getInstance().getAttribute(mplstunnelinstance, ATTR_LSP);
            }catch(OperationException e){
                log.error("OperationException while retrieving Lsp", e);
            }catch(MBeanException e){
                log.error("MBeanException while retrieving Lsp", e);
            }catch(Exception e){
                log.error("Other Exception while retrieving Lsp", e);
            }

            TableRef unixcRef = null;

            try{
                // UnidirXc is expected as a TableRef; any other type fails the cast and is logged
                // like a lookup failure.
                unixcRef = (TableRef)MgtUtil.getInstance().getAttribute(lsp, ATTR_UNI_XC);
            }catch(OperationException e){
                log.error("OperationException while retrieving UnidirXc", e);
            }catch(MBeanException e){
                log.error("MBeanException while retrieving UnidirXc", e);
            }catch(Exception e){
                log.error("Other Exception while retrieving UnidirXc", e);
            }

            // A failed UnidirXc lookup leaves tableBean null, so the list is returned unchanged.
            AxxMBTableMBean tableBean = unixcRef == null ? null : (AxxMBTableMBean)MBeanProxy.createInstance(
                    unixcRef.getMoid(), MgtUtil.getInstance().getMgtService());

            // All narrowing for LspType 3, and the rebuilt Phb value, happen only inside this
            // block.
            if(tableBean != null)
            {
                MOID[] rows = tableBean.getRows();
                TableRef insegment = null;
                AxxMBTableMBean tableBeanIn = null;

                // Every cross-connect row and every in-segment row is visited, and each one
                // overwrites e2p_profile_moid. The profile of the last row read wins, and a row
                // that fails keeps the earlier value.
                for(int i = 0;i < rows.length;i++)
                {
                    // insegment is reset for each row, so a failed read on one row can't reuse the
                    // table reference of the row before it.
                    insegment = null;
                    try{
                        // MplsInSegment must be a TableRef; a null result and a failed read both
                        // lead to the row being skipped by the check below.
                        insegment = (TableRef)MgtUtil.getInstance().getAttribute(rows[i], ATTR_INSEGMENT);
                    }catch(OperationException e){
                        log.error("OperationException while retrieving MplsInSegment", e);
                    }catch(MBeanException e){
                        log.error("MBeanException while retrieving MplsInSegment", e);
                    }catch(Exception e){
                        log.error("Other Exception while retrieving MplsInSegment", e);
                    }
                    // A row whose in-segment can't be read is skipped.
                    if(insegment == null){
                        continue;
                    }

                    // Each in-segment TableRef is opened as a table proxy on the same management
                    // service, and every one of its rows is read for ExpToPhbProfile.
                    tableBeanIn = (AxxMBTableMBean)MBeanProxy.createInstance(
                                    insegment.getMoid(), MgtUtil.getInstance().getMgtService());

                    MOID[] rowsIn = tableBeanIn.getRows();
                    Object obE2PProfile = null;

                    for(int j = 0;j < rowsIn.length;j++)
                    {
                        try{
                            obE2PProfile = MgtUtil.getInstance().getAttribute(rowsIn[j], ATTR_E2P_PROFILE);

                            // The profile may arrive as an AxxMOIDEnum, whose label is taken as
                            // the MOID, or as a MOID itself. Any other type fails the cast and is
                            // caught below, so e2p_profile_moid keeps its previous value.
                            if(obE2PProfile instanceof AxxMOIDEnum)
                            {
                                 e2p_profile_moid = (MOID)((AxxMOIDEnum)obE2PProfile).getLabel();
                            }else{
                                e2p_profile_moid = (MOID)obE2PProfile;
                            }

                        }catch(OperationException e){
                            log.error("OperationException while retrieving ExpToPhbProfile", e);
                        }catch(MBeanException e){
                            log.error("MBeanException while retrieving ExpToPhbProfile", e);
                        }catch(Exception e){
                            log.error("Other Exception while retrieving ExpToPhbProfile", e);
                        }
                    }
                }

                // Only a found profile leads to the ExpToPhb read. With none, the constraint stays
                // complete, and the code after this block still rebuilds the Phb value from it.
                if(e2p_profile_moid != null){
                    TableRef e2p_ref = null;

                    try{
                      // The profile MOID is passed to the management service's create before its
                      // ExpToPhb attribute is read; an OperationException or MBeanException here
                      // is logged and the read goes ahead anyway.
                      MgtUtil.getInstance().getMgtService().create(e2p_profile_moid, null, null);
                    }catch(OperationException e){
                        log.warn("OperationException while create " + e2p_profile_moid.toString(), e);
                    }catch(MBeanException e){
                        log.error("MBeanException while create " + e2p_profile_moid.toString(), e);
                    }


                    try{
                        // ExpToPhb is read from the profile as a TableRef; a wrong type or failed
                        // read leaves e2p_ref null.
                        e2p_ref = (TableRef)MgtUtil.getInstance().getAttribute(e2p_profile_moid, ATTR_E2P);
                    }catch(OperationException e){
                        log.error("OperationException while retrieving ExpToPhb", e);
                    }catch(MBeanException e){
                        log.error("MBeanException while retrieving ExpToPhb", e);
                    }catch(Exception e){
                        log.error("Other Exception while retrieving ExpToPhb", e);
                    }
                    // Without the ExpToPhb table the list is returned unchanged.
                    if(e2p_ref == null){
                        return list;
                    }

                    // Opens the ExpToPhb table as a proxy on the management service to list its
                    // rows.
                    AxxMBTableMBean tableBeane2p = (AxxMBTableMBean)MBeanProxy.createInstance(
                                e2p_ref.getMoid(), MgtUtil.getInstance().getMgtService());

                    MOID[] rowsE2P = tableBeane2p.getRows();

                    // Row 0 is the default entry and is skipped; the phb is taken from row 1 when
                    // the table has one.
                    if(rowsE2P.length > 1)
                    {
                        try{
                            // The Phb attribute of that row must be a MOID, and its index part
                            // later picks the removeExcept case.
                            phb_moid = (MOID)MgtUtil.getInstance().getAttribute(rowsE2P[1], ATTR_PHB);
                        }catch(OperationException e){
                            log.error("OperationException while retrieving Phb", e);
                        }catch(MBeanException e){
                            log.error("MBeanException while retrieving Phb", e);
                        }catch(Exception e){
                            log.error("Other Exception while retrieving Phb", e);
                        }
                    }

                    // removeExcept changes the constraint in place. When no profile or no phb was
                    // found, this step is skipped and every value stays available.
                    if(phb_moid != null){
                        lspPhbsConstraint = removeExcept(lspPhbsConstraint, phb_moid);
                    }
                    
                }

                // Looks in the narrowed set for the entry whose MOID label equals the Phb
                // currently selected, so an allowed current choice is kept. For example, with phb
                // index 5 the set keeps AF21 as its only known phb; if the current label was that
                // entry it is chosen, otherwise the loop ends without a match.
                AxxMOIDEnum origValue = null;
                AxxMOIDEnum[] narrowedItems = lspPhbsConstraint.getAxxValueSet();

                for(AxxMOIDEnum item : narrowedItems)
                {
                    Object mo = item.getLabel();

                    if(mo instanceof MOID)
                    {
                        // Only MOID labels are compared, and equals is called on the item's label,
                        // so a null current label never matches.
                        if(mo.equals(allPhbs.getLabel())){
                            origValue = item;
                            break;
                        }
                    }
                }

                // With no match, the first entry of the narrowed set is used, so a current phb
                // that was removed is replaced; in the example above, that is the AF21 entry when
                // it comes first.
                if(origValue == null){
                    origValue = lspPhbsConstraint.getAxxValueSet()[0];
                }


                // The new value is built from the chosen entry's value string and the narrowed
                // constraint. Both it and allPhbs select the chosen label, so the new value and
                // the incoming one agree on the Phb shown.
                AxxMOIDEnum newvalue = new AxxMOIDEnum( origValue.getValue().toString(),
                                                        lspPhbsConstraint);
                
                newvalue.selectLabel(origValue.getLabel());
                allPhbs.selectLabel(origValue.getLabel());
                
                
                // allPhbs shares the narrowed constraint with newvalue, which replaces Phb in the
                // list.
                allPhbs.setDynamicConstraint(lspPhbsConstraint);
                list.set(ATTR_PHB, newvalue);
                return list;

            }
        }

        // Reached after the E-LSP branch, or when LspType is 3 but no UnidirXc table proxy was
        // made.
        return list;

    }


   // Removes every phb value from the constraint except the one of phb_moid
   private AxxMOIDEnumConstraint removeExcept(AxxMOIDEnumConstraint con, MOID phb_moid){
        
        // The index part must be a decimal integer for the switch; Integer.valueOf throws
        // NumberFormatException on anything else.
        String index = MOIDUtil.getIndexPart(phb_moid);
        con.getAxxValueSet();
        
        // Case n removes the fifteen constants whose strings differ from n and leaves the one
        // equal to n; for example, index "8" keeps AF31 and removes the rest. Values outside the
        // sixteen constants are never touched, and an index outside 1 to 16 falls to default and
        // changes nothing.
        switch(Integer.valueOf(index)){
            case 1: con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 2: con.removeByValue(BE);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 3: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 4: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 5: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 6: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 7: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 8: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41); 
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF); 
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 9: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 10: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 11: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 12: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 13: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41);
                    con.removeByValue(AF42);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 14: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41); 
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(CS6);
                    con.removeByValue(CS7);
                    break;
            case 15: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41); 
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS7);
                    break;
            case 16: con.removeByValue(BE);
                    con.removeByValue(AF11);
                    con.removeByValue(AF12);
                    con.removeByValue(AF13);
                    con.removeByValue(AF21);
                    con.removeByValue(AF22);
                    con.removeByValue(AF23);
                    con.removeByValue(AF31);
                    con.removeByValue(AF32);
                    con.removeByValue(AF33);
                    con.removeByValue(AF41); 
                    con.removeByValue(AF42);
                    con.removeByValue(AF43);
                    con.removeByValue(EF);
                    con.removeByValue(CS6);
                    break;
            default:
        }
       

        // The returned constraint is the same object that was passed in, so the caller's
        // reassignment keeps pointing at it.
        return con;
    }
}
