-- 示例数据：集团 G1 下的组织、用户、角色、职责、功能与一条组织规则
insert into org_orgs (pk_org, code, name, pk_fatherorg, pk_group, innercode, ts, isbusinessunit) values
 ('G1', 'G1', 'Group', null, 'G1', 'G1', '2026-01-01 00:00:00', 'N'),
 ('ORG1', 'ORG1', 'Head office', 'G1', 'G1', 'G1O1', '2026-01-01 00:00:00', 'Y'),
 ('ORG11', 'ORG11', 'Branch east', 'ORG1', 'G1', 'G1O1A1', '2026-01-02 00:00:00', 'Y'),
 ('ORG12', 'ORG12', 'Branch west', 'ORG1', 'G1', 'G1O1A2', '2026-01-03 00:00:00', 'Y'),
 ('ORG2', 'ORG2', 'Factory', 'G1', 'G1', 'G1O2', '2026-01-01 00:00:00', 'Y');
insert into sm_user (cuserid, user_code, user_name, pk_org, pk_group, user_type, base_doc_type, pk_base_doc, ts) values
 ('U1', 'alice', 'Alice', 'ORG1', 'G1', 1, 0, 'PSN1', '2026-01-01 00:00:00');
insert into sm_role (pk_role, role_code, role_name, role_type, pk_group) values
 ('RA1', 'admin', 'Administrator', 0, 'G1'),
 ('RB1', 'sales', 'Sales', 1, 'G1');
insert into sm_responsibility (pk_responsibility, code, name, type, pk_group) values ('PB1', 'order', 'Orders', 0, 'G1');
insert into sm_funcregister (cfunid, funcode, isenable, own_module) values ('CF1', '2001', 'Y', 'SO'), ('CF2', '2002', 'Y', 'SO');
insert into sm_createcorp (pk_org, funccode) values ('G1', 'SO');
insert into sm_resp_func (pk_resp_func, pk_responsibility, busi_pk, type, ts) values
 ('RF1', 'PB1', '2001', 0, '2026-01-01 00:00:00'), ('RF2', 'PB1', '2002', 0, '2026-01-01 00:00:00');
insert into sm_perm_func (pk_perm_func, subjectid, ruleid, pk_group, ts) values ('PF1', 'RB1', 'PB1', 'G1', '2026-01-01 00:00:00');
insert into sm_user_role (pk_user_role, cuserid, pk_role, enabledate, pk_group, ts) values
 ('UR1', 'U1', 'RB1', '2020-01-01 00:00:00', 'G1', '2026-01-01 00:00:00');
insert into sm_rule (pk_rule, rulecode, rulename, ruleclass) values
 ('RULE1', 'R01', 'Sub-units of the user''s unit', 'nc.vo.uap.rbac.rule.orgrule.impl.UserOrgRuleByFatherStrategy');
insert into sm_subject_org (pk_subject_org, subjectid, pk_org, isrule, rulepar, pk_group, ts) values
 ('SO1', 'RB1', 'ORG2', 'N', null, 'G1', '2026-01-01 00:00:00'),
 ('SO2', 'RB1', 'RULE1', 'Y', 'BUSINESSUNIT00000000', 'G1', '2026-01-01 00:00:00');
