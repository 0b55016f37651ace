/*
 * Narrows the choices offered for the Phb attribute to suit the tunnel instance behind the current
 * row. evaluate builds an MplsTunnel MOID from the row's index and scans its TunnelInstances table
 * for the instance whose InstanceRole is 3, reading that instance's LspType. With no such
 * instance, the full cloned PHB constraint is applied. When LspType is not 3, the choice is cut to
 * a fixed set of eight PHB indices. When it is 3, the code follows Lsp, UnidirXc, MplsInSegment
 * and ExpToPhbProfile down to the ExpToPhb table, and removeExcept keeps the single PHB found
 * there.
 */
package no.dravivio.im.vines.mpls;

import java.util.ArrayList;
import java.util.List;

import no.dravivio.client.gui.table.AxxMBTableModel;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.AxxIterator;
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
import no.dravivio.mgt.MoAttributeList;
import no.dravivio.mgt.OperationException;
import no.dravivio.mgt.TableRef;
import no.dravivio.mgt.rule.AbstractDefaultRule;
import no.dravivio.mgt.rule.inf.IContextProvider;

/**
 * A rule over the Phb attribute that rewrites that attribute's value in the list it is given and
 * returns the same list.
 */
public class PSCConstraintRule extends AbstractDefaultRule {
	private static Logger log = Logger.getLogger();
	/**
	 * Phb is both the attribute this rule is built on and the one whose value evaluate replaces.
	 */
	private static final String ATTR_PHB = "Phb";

	private static final String ATTR_LSP_TYPE = "LspType";

	private static final String ATTR_LSP = "Lsp";

	private static final String ATTR_UNI_XC = "UnidirXc";

	private static final String ATTR_INSEGMENT = "MplsInSegment";

	private static final String ATTR_E2P_PROFILE = "ExpToPhbProfile";

	private static final String ATTR_E2P = "ExpToPhb";

	private static final String ATTR_INSTANCE_ROLE = "InstanceRole";

	private static final String ATTR_TUNNELINSTANCES = "TunnelInstances";

	/**
	 * Constraint id for the fresh enum built in evaluate; its constraint is cloned before any item
	 * is removed.
	 */
	private static final String PHB_CONSTRAINT_ID = "PHB2NAME_WITH_DEFAULT";

	/**
	 * PHB index strings from 1 to 16. They are matched against the index part of PHB MOIDs in
	 * evaluate and against constraint values in removeExcept.
	 */
	private final static String BE = "1";

	private final static String AF11 = "2";

	private final static String AF12 = "3";

	private final static String AF13 = "4";

	private final static String AF21 = "5";

	private final static String AF22 = "6";

	private final static String AF23 = "7";

	private final static String AF31 = "8";

	private final static String AF32 = "9";

	private final static String AF33 = "10";

	private final static String AF41 = "11";

	private final static String AF42 = "12";

	private final static String AF43 = "13";

	private final static String EF = "14";

	private final static String CS6 = "15";

	private final static String CS7 = "16";

	/**
	 * Hands the base rule a one-element attribute array holding Phb, plus Phb as the second
	 * argument.
	 */
	public PSCConstraintRule() {
		super(new String[] { ATTR_PHB }, ATTR_PHB);
	}

	/**
	 * Restricts the available PSC items depending on the LSP type of the
	 * tunnel instance: E-LSPs are limited to a fixed set of PHBs, otherwise
	 * only the PHB referenced by the ExpToPhb profile is kept.
	 */
	public AttributeList evaluate(Object sourceContext, AttributeList list, IContextProvider context, Object userData) {

		// Requires the list to hold an AxxMOIDEnum under Phb. Its label is the current selection
		// that later steps try to keep.
		AxxMOIDEnum allPhbs = (AxxMOIDEnum) list.getValue(ATTR_PHB);
		AxxMOIDEnum lspPhbs;
		AxxMOIDEnumConstraint lspPhbsConstraint;

		// The new enum shares the current value's container id. The constraint is cloned so that
		// the removals below work on a copy and not on lspPhbs' own constraint.
		lspPhbs = new AxxMOIDEnum(PHB_CONSTRAINT_ID, allPhbs.getContainerId());
		lspPhbsConstraint = (AxxMOIDEnumConstraint) lspPhbs.getConstraint().clone();

		MOID moid;
		// A table model supplies its MOID directly. Any other context provider resolves the MOID
		// from sourceContext.
		if (context instanceof AxxMBTableModel) {
			AxxMBTableModel model = (AxxMBTableModel) context;
			moid = model.getMOID();
		} else {
			moid = context.getMOID(sourceContext);
		}
		// Starts true and is cleared when the instance table is missing or empty, or when no
		// role-3 instance yields an LspType (see the null check after the try).
		boolean hasTunnelInst = true;
		AxxEnum lsp_type = null;
		MOID instMoid = null;
		try {
			// The tunnel MOID reuses the index part and resource id of the current MOID. The row
			// being edited must therefore share the tunnel's index.
			MOID tunnelMoid = new MOID("no.dravivio.im.vines.mpls.MplsTunnel",
					ImcMpls.MPLSTUNNEL.getStringClassId() + ":" + MOIDUtil.getIndexPart(moid), moid.getResourceId());
			TableRef insts = (TableRef) MgtUtil.getInstance().getAttribute(tunnelMoid, ATTR_TUNNELINSTANCES);
			AxxMBTableMBean tbl = (AxxMBTableMBean) MBeanProxy
					.createInstance(insts.getMoid(), MgtUtil.getInstance().getMgtService());
			// A null iterator or a size of 0 both count as having no tunnel instances.
			AxxIterator tblIt = tbl.getRowIterator(null);
			if (tblIt == null || tblIt.size() == 0) {
				hasTunnelInst = false;
			} else {
				while (tblIt.hasNext()) {
					// Rows are fetched in batches of up to ten until the iterator is exhausted.
					Object[] next_n = tblIt.next_n(10);
					for (int i = 0; i < next_n.length; i++) {
						MoAttributeList attributeList = (MoAttributeList) next_n[i];
						AxxEnum role = (AxxEnum) attributeList.getValue(ATTR_INSTANCE_ROLE);
						// The break only leaves the inner for loop, so the while keeps reading
						// batches. If several rows have role 3, the last one read sets lsp_type
						// and instMoid.
						if (role.getValue().equals(3)) {
							lsp_type = (AxxEnum) attributeList.getValue(ATTR_LSP_TYPE);
							instMoid = attributeList.getMOID();
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while finding the instance is only logged. lsp_type then stays null, and
			// the code takes the unconstrained path below.
			log.error("Exception while retrieving LspType", e);
		}

		if (lsp_type == null) {
			hasTunnelInst = false;
		}

		// Holds the indices kept for the non-3 LspType case. It is filled only in that branch.
		List<String> elsp_phb_list = new ArrayList<String>();
		AxxMOIDEnum[] items = lspPhbsConstraint.getAxxValueSet();
		if (hasTunnelInst) {
			// For any LspType value other than 3, the kept indices are 1, 2, 5, 8, 11, 14, 15 and
			// 16. For example, an item whose label MOID has index part "3" is removed, while one
			// with "5" stays.
			if (!lsp_type.getValue().equals(3)) {
				elsp_phb_list.add(BE);
				elsp_phb_list.add(AF11);
				elsp_phb_list.add(AF21);
				elsp_phb_list.add(AF31);
				elsp_phb_list.add(AF41);
				elsp_phb_list.add(EF);
				elsp_phb_list.add(CS6);
				elsp_phb_list.add(CS7);
				for (AxxMOIDEnum item : items) {
					Object mo = item.getLabel();
					// Items whose label is not a MOID are never removed here.
					if (mo instanceof MOID && (!elsp_phb_list.contains(MOIDUtil.getIndexPart((MOID) mo)))) {
						lspPhbsConstraint.removeByLabel(mo);
					}
				}
				// The narrowed constraint goes on both the new value and the original one. The new
				// value selects the previous label, and it replaces the Phb entry in the list.
				lspPhbs.setDynamicConstraint(lspPhbsConstraint);
				lspPhbs.selectLabel(allPhbs.getLabel());
				allPhbs.setDynamicConstraint(lspPhbsConstraint);
				list.set(ATTR_PHB, lspPhbs);
			} else {
				MOID lsp = null;
				MOID e2p_profile_moid = null;
				MOID phb_moid = null;
				try {
					// The chain from here runs instance to Lsp, to UnidirXc table, to
					// MplsInSegment table, to ExpToPhbProfile, and then to the ExpToPhb table.
					// Each lookup failure is logged and leaves its variable null.
					lsp = (MOID) MgtUtil.getInstance().getAttribute(instMoid, ATTR_LSP);
				} catch (OperationException e) {
					log.error("OperationException while retrieving Lsp", e);
				} catch (MBeanException e) {
					log.error("MBeanException while retrieving Lsp", e);
				} catch (Exception e) {
					log.error("Other Exception while retrieving Lsp", e);
				}

				TableRef unixcRef = null;
				try {
					unixcRef = (TableRef) MgtUtil.getInstance().getAttribute(lsp, ATTR_UNI_XC);
				} catch (OperationException e) {
					log.error("OperationException while retrieving UnidirXc", e);
				} catch (MBeanException e) {
					log.error("MBeanException while retrieving UnidirXc", e);
				} catch (Exception e) {
					log.error("Other Exception while retrieving UnidirXc", e);
				}

				AxxMBTableMBean tableBean = unixcRef == null ? null
						: (AxxMBTableMBean) MBeanProxy.createInstance(unixcRef.getMoid(), MgtUtil.getInstance().getMgtService());
				// When no table bean is created, also after a failed UnidirXc lookup, this branch
				// returns the list untouched, with no dynamic constraint applied.
				if (tableBean != null) {
					// Scans every cross-connect row and every in-segment row under it. Each
					// successful read overwrites e2p_profile_moid, so the last readable profile
					// across all rows is the one used.
					MOID[] rows = tableBean.getRows();
					TableRef insegment = null;
					for (int i = 0; i < rows.length; i++) {
						insegment = null;
						try {
							insegment = (TableRef) MgtUtil.getInstance().getAttribute(rows[i], ATTR_INSEGMENT);
						} catch (OperationException e) {
							log.error("OperationException while retrieving MplsInSegment", e);
						} catch (MBeanException e) {
							log.error("MBeanException while retrieving MplsInSegment", e);
						} catch (Exception e) {
							log.error("Other Exception while retrieving LspType", e);
						}
						// A row whose in-segment can't be read is skipped.
						if (insegment == null) {
							// Only this row is skipped. The outer loop moves on to the next
							// cross-connect row.
							continue;
						}
						AxxMBTableMBean tableBeanIn = (AxxMBTableMBean) MBeanProxy.createInstance(insegment.getMoid(),
								MgtUtil.getInstance().getMgtService());
						MOID[] rowsIn = tableBeanIn.getRows();
						Object obE2PProfile = null;
						for (int j = 0; j < rowsIn.length; j++) {
							try {
								// If a read fails, e2p_profile_moid keeps whatever an earlier row
								// set.
								obE2PProfile = MgtUtil.getInstance().getAttribute(rowsIn[j], ATTR_E2P_PROFILE);
								// The profile may arrive either as an enum whose label is the
								// profile MOID or as a MOID directly. Any other type fails the
								// cast, and the generic handler logs it.
								if (obE2PProfile instanceof AxxMOIDEnum) {
									e2p_profile_moid = (MOID) ((AxxMOIDEnum) obE2PProfile).getLabel();
								} else {
									e2p_profile_moid = (MOID) obE2PProfile;
								}
							} catch (OperationException e) {
								log.error("OperationException while retrieving ExpToPhbProfile", e);
							} catch (MBeanException e) {
								log.error("MBeanException while retrieving ExpToPhbProfile", e);
							} catch (Exception e) {
								log.error("Other Exception while retrieving ExpToPhbProfile", e);
							}
						}
					}
					// With no profile found, nothing is narrowed. The cloned full constraint is
					// still applied by the code after this block.
					if (e2p_profile_moid != null) {
						TableRef e2p_ref = null;
						try {
							// create is called on the profile MOID before ExpToPhb is read. An
							// OperationException is logged only as a warning and the read still
							// goes ahead. Exceptions other than the two caught types propagate out
							// of evaluate.
							MgtUtil.getInstance().getMgtService().create(e2p_profile_moid, null, null);
						} catch (OperationException e) {
							log.warn("OperationException while create " + e2p_profile_moid.toString(), e);
						} catch (MBeanException e) {
							log.error("MBeanException while create " + e2p_profile_moid.toString(), e);
						}
						try {
							e2p_ref = (TableRef) MgtUtil.getInstance().getAttribute(e2p_profile_moid, ATTR_E2P);
						} catch (OperationException e) {
							log.error("OperationException while retrieving ExpToPhb", e);
						} catch (MBeanException e) {
							log.error("MBeanException while retrieving ExpToPhb", e);
						} catch (Exception e) {
							log.error("Other Exception while retrieving ExpToPhb", e);
						}
						// Without the ExpToPhb table the list is returned unchanged.
						if (e2p_ref == null) {
							return list;
						}
						AxxMBTableMBean tableBeane2p = (AxxMBTableMBean) MBeanProxy
								.createInstance(e2p_ref.getMoid(), MgtUtil.getInstance().getMgtService());
						MOID[] rowsE2P = tableBeane2p.getRows();

						// Row 0 is the default entry and is skipped; the PHB is taken from row 1,
						// when the table has one. Otherwise phb_moid stays null.
						if (rowsE2P.length > 1) {
							try {
								// add next phb, skip default
								phb_moid = (MOID) MgtUtil.getInstance().getAttribute(rowsE2P[1], ATTR_PHB);
							} catch (OperationException e) {
								log.error("OperationException while retrieving Phb", e);
							} catch (MBeanException e) {
								log.error("MBeanException while retrieving Phb", e);
							} catch (Exception e) {
								log.error("Other Exception while retrieving Phb", e);
							}
						}
						// Narrows the constraint to the single PHB referenced by the profile, if one
						// was found.
						if (phb_moid != null) {
							// This call is outside any try. A non-numeric PHB index raises
							// NumberFormatException from removeExcept to the caller of evaluate.
							lspPhbsConstraint = removeExcept(lspPhbsConstraint, phb_moid);
						}
					}
					
					// Looks for the current Phb label among the items left after narrowing, so the
					// user's selection is kept when it survived.
					AxxMOIDEnum origValue = null;
					AxxMOIDEnum[] narrowedItems = lspPhbsConstraint.getAxxValueSet();
					for (AxxMOIDEnum item : narrowedItems) {
						Object mo = item.getLabel();
						if (mo instanceof MOID && mo.equals(allPhbs.getLabel())) {
							origValue = item;
							break;
						}
					}
					if (origValue == null) {
						// Falls back to the first remaining item. This needs the narrowed set to
						// hold at least one item.
						origValue = lspPhbsConstraint.getAxxValueSet()[0];
					}
					// The new enum takes origValue's value as a string and uses the narrowed
					// constraint. Both the new value and the original then select origValue's
					// label, so they agree on the choice.
					AxxMOIDEnum newvalue = new AxxMOIDEnum(origValue.getValue().toString(), lspPhbsConstraint);
					newvalue.selectLabel(origValue.getLabel());
					allPhbs.selectLabel(origValue.getLabel());
					allPhbs.setDynamicConstraint(lspPhbsConstraint);

					list.set(ATTR_PHB, newvalue);
					return list;
				}
			}
		} else {
			// With no usable tunnel instance, the whole cloned constraint is applied and the
			// current label is reselected on the new value.
			lspPhbs.setDynamicConstraint(lspPhbsConstraint);
			lspPhbs.selectLabel(allPhbs.getLabel());
			allPhbs.setDynamicConstraint(lspPhbsConstraint);

			list.set(ATTR_PHB, lspPhbs);
		}
		// Reached from the non-3 LspType branch, from the no-instance branch, and from the role-3
		// branch when no UnidirXc table bean was created.
		return list;
	}

	/**
	 * Keeps only the constraint value equal to the index part of phb_moid by removing the other
	 * fifteen of the sixteen PHB values. Removal is by value, not by label. The same constraint
	 * object is changed in place and returned.
	 */
	private AxxMOIDEnumConstraint removeExcept(AxxMOIDEnumConstraint con, MOID phb_moid) {
		String index = MOIDUtil.getIndexPart(phb_moid);
		con.getAxxValueSet();

		// Integer.valueOf throws NumberFormatException on a non-numeric index. An index outside 1
		// to 16 matches no case, and con comes back unchanged.
		switch (Integer.valueOf(index)) {
		// Index 1 keeps only BE.
		case 1:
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
			con.removeByValue(CS7);
			break;
		// Index 2 keeps only AF11. Each later case follows the same pattern and keeps the constant
		// whose string equals the case number.
		case 2:
			con.removeByValue(BE);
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
		case 3:
			con.removeByValue(BE);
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
		case 4:
			con.removeByValue(BE);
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
		case 5:
			con.removeByValue(BE);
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
		case 6:
			con.removeByValue(BE);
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
		case 7:
			con.removeByValue(BE);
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
		// For example, index part "8" keeps AF31, whose value is "8", and removes the other
		// fifteen values.
		case 8:
			con.removeByValue(BE);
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
		case 9:
			con.removeByValue(BE);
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
		case 10:
			con.removeByValue(BE);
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
		case 11:
			con.removeByValue(BE);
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
		case 12:
			con.removeByValue(BE);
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
		case 13:
			con.removeByValue(BE);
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
		// Index 14 keeps only EF.
		case 14:
			con.removeByValue(BE);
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
		// Index 15 keeps only CS6.
		case 15:
			con.removeByValue(BE);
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
		// Index 16 keeps only CS7.
		case 16:
			con.removeByValue(BE);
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

		}
		// The returned reference is the con argument. The reassignment at the caller therefore
		// points at the same, now narrowed, constraint.
		return con;
	}

}
