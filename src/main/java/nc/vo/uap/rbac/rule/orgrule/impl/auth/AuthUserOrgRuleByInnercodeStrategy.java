/*
 * Finds the logged-in user's business unit and every org whose innercode begins with that unit's
 * innercode, and stores the newest ts of those orgs in the OrgRuleContext. getOrgs returns the org
 * keys and records that ts. isNeedRefresh re-reads the same max(ts) and compares it with the
 * stored value, so it is only meaningful after getOrgs has run on the same context. The parameter
 * handler is created on first request and then reused.
 */
package nc.vo.uap.rbac.rule.orgrule.impl.auth;

import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.bs.logging.Logger;
import nc.itf.org.IBasicOrgUnitQryService;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.org.OrgVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

/**
 * 权限委派，基于业务单元inncode
 *
 */
public class AuthUserOrgRuleByInnercodeStrategy extends AbstractOrgRuleStrategy {
    /**
     * Filled lazily by getOrgRuleParHandle from a class name and kept for the life of this
     * strategy instance.
     */
    private OrgRuleParHandler handler = null;
    
    /**
     * 获取用户所属业务单元及其下级组织，并记录这些组织的最大时间戳
     */
    @Override
    public List<String> getOrgs(OrgRuleContext context) {
        List<String> orgs = new ArrayList<String>();
        
        UserVO uservo = context.getUservo();
        
        if (uservo != null) {
            IBasicOrgUnitQryService orgUnitQry = NCLocator.getInstance().lookup(IBasicOrgUnitQryService.class);

            List<String> pkList = null;
            try {
                // The LIKE prefix matches the unit's own row plus all rows whose innercode extends
                // it; with no org found or an empty innercode, no query runs and the result stays
                // empty.
                OrgVO orgvo = orgUnitQry.getOrg(uservo.getPk_org());
                if (orgvo != null && StringUtils.isNotEmpty(orgvo.getInnercode())) {
                    BaseDAO dao = new BaseDAO();
                    String sql = "select pk_org from org_orgs where innercode like '" + orgvo.getInnercode() + "%'";
                    String sqlTs = "select max(ts) from org_orgs where innercode like '" + orgvo.getInnercode() + "%'";
                    pkList = (List<String>) dao.executeQuery(sql, new ColumnListProcessor());
                    List<String> tsList = (List<String>) dao.executeQuery(sqlTs, new ColumnListProcessor());
                    
                    // max(ts) always yields one row, and its value is null when nothing matched;
                    // "~" is stored then, and isNeedRefresh derives its value the same way, so the
                    // two still compare equal.
                    context.setTs(tsList.get(0) == null ? "~" : tsList.get(0));
                }
            } catch (BusinessException e) {
                // On failure pkList is left null, so an empty list is returned.
                Logger.error(e.getMessage());
            }

            if(pkList != null && pkList.size() > 0){
                orgs.addAll(pkList);
                // The user's own org is added only when the subtree query returned rows and did
                // not already include it.
                if (!orgs.contains(uservo.getPk_org())) {
                    orgs.add(uservo.getPk_org());
                }
            }
        }
        
        return orgs;
    }
    
    /**
     * 判断是否需要刷新，主要利用组织及其下属组织的最大时间戳
     */
    @Override
    public boolean isNeedRefresh(OrgRuleContext context) {
        boolean isRefresh = false;
        
        // A null user or a failed lookup or query throws into the catch below and forces a
        // refresh; a missing org or an empty innercode leaves the result false.
        try {
            BaseDAO dao = new BaseDAO(); 
            
            UserVO uservo = context.getUservo();
            
            IBasicOrgUnitQryService orgUnitQry = NCLocator.getInstance().lookup(IBasicOrgUnitQryService.class);
            OrgVO orgvo = orgUnitQry.getOrg(uservo.getPk_org());
            if (orgvo != null && StringUtils.isNotEmpty(orgvo.getInnercode())) {
                String sqlTs = "select max(ts) ts from org_orgs where innercode like '" + orgvo.getInnercode() + "%'";
                List<String> tsList = (List<String>) dao.executeQuery(sqlTs, new ColumnListProcessor());
                
                String newTS = (tsList.get(0) == null ? "~" : tsList.get(0));
                
                // If an org in the subtree is edited, its ts becomes the new max, the strings
                // differ and true is returned; a context whose ts was never set holds null, which
                // never equals "~" or a real ts, so it also refreshes.
                if(StringUtils.equalsIgnoreCase(context.getTs(), newTS)) {
                    isRefresh = false;
                }
                else {
                    isRefresh =  true;    
                }
            }
        } catch (Exception e) {
            isRefresh = true;
        }
        
        return isRefresh;
    }
    
    @Override
    public String getSQL(Object par) {
        return null;
    }
    
    @Override
    public OrgRuleParHandler getOrgRuleParHandle() {
        // Created by class name on the first call and then reused.
        if (handler == null) {
            handler = (OrgRuleParHandler) ObjectCreator
                    .newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthUserOrgRuleByInnercodeParHandler");
        }
        return handler;
    }

}
