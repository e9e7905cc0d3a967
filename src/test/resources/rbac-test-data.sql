-- 测试数据：集团 G1 的组织树、部门、用户、角色、职责、功能、组织授权与一条组织规则
insert into org_orgs (pk_org, pk_fatherorg, pk_group, innercode, ts, isbusinessunit, orgtype3) values
 ('G1', null, 'G1', 'G1', '2026-01-01 00:00:00', 'N', 'N'),
 ('ORG1', 'G1', 'G1', 'G1O1', '2026-01-01 00:00:00', 'Y', 'N'),
 ('ORG11', 'ORG1', 'G1', 'G1O1A1', '2026-01-02 00:00:00', 'Y', 'Y'),
 ('ORG12', 'ORG1', 'G1', 'G1O1A2', '2026-01-03 00:00:00', 'N', 'N'),
 ('ORG111', 'ORG11', 'G1', 'G1O1A1B1', '2026-01-04 00:00:00', 'Y', 'N'),
 ('ORG2', 'G1', 'G1', 'G1O2', '2026-01-01 00:00:00', 'Y', 'N');
insert into org_dept (pk_dept, pk_org, pk_fatherorg, innercode, ts) values
 ('D1', 'ORG1', null, 'G1O1D1', '2026-01-01 00:00:00'),
 ('D11', 'ORG1', 'D1', 'G1O1D1D1', '2026-01-01 00:00:00'),
 ('D111', 'ORG1', 'D11', 'G1O1D1D1D1', '2026-01-01 00:00:00'),
 ('D2', 'ORG2', null, 'G1O2D2', '2026-01-01 00:00:00');
insert into org_accountingbook (pk_accountingbook, pk_relorg) values ('AB1', 'ORG1'), ('AB2', 'ORG2');
insert into sm_user (cuserid, user_code, pk_org, pk_group, user_type, base_doc_type, pk_base_doc, ts) values
 ('U1', 'u1', 'ORG1', 'G1', 1, 0, 'PSN1', '2026-01-05 00:00:00'),
 ('U2', 'u2', 'ORG2', 'G1', 2, 0, null, null),
 ('U3', 'u3', 'ORG1', 'G1', 3, 3, null, null),
 ('U5', 'u5', 'ORG1', 'G1', 1, 1, null, null);
insert into sm_role (pk_role, role_code, role_type, pk_group) values
 ('RA1', 'ra1', 0, 'G1'), ('RA2', 'ra2', 0, 'G1'), ('RB1', 'rb1', 1, 'G1'), ('RB2', 'rb2', 1, 'G1');
insert into sm_responsibility (pk_responsibility, code, type, pk_group) values
 ('PA', 'pa', 1, 'G1'), ('PB', 'pb', 0, 'G1'), ('PB2', 'pb2', 0, 'G1');
insert into sm_funcregister (cfunid, funcode, isenable, own_module, ts) values
 ('CF1', '1001', 'Y', 'M1', '2026-01-01 00:00:00'), ('CF2', '1002', 'Y', 'M1', '2026-01-01 00:00:00'),
 ('CFA', '10120PERMAPPROVE', 'Y', 'M1', '2026-01-01 00:00:00'), ('CF3', '1003', 'N', 'M1', '2026-01-01 00:00:00');
insert into sm_createcorp (pk_org, funccode) values ('G1', 'M1');
insert into sm_busiactivereg (pk_busiactive, busi_pk, code, parent_id) values
 ('A1', '1001A1', 'approve', 'CF1'), ('A2', '1001A2', 'reject', 'CF1');
insert into sm_resp_func (pk_resp_func, pk_responsibility, busi_pk, type, ts) values
 ('RF1', 'PB', '1001', 0, '2026-01-01 00:00:00'), ('RF2', 'PB', '10120PERMAPPROVE', 0, '2026-01-01 00:00:00'),
 ('RF3', 'PB', '1003', 0, '2026-01-01 00:00:00'), ('RF4', 'PB', '1001A1', 2, '2026-01-01 00:00:00'),
 ('RF5', 'PB2', '1002', 0, '2026-01-01 00:00:00'), ('RF6', 'PB2', '1001', 0, '2026-01-01 00:00:00'),
 ('RF7', 'PB2', '1001A2', 2, '2026-01-01 00:00:00');
insert into sm_perm_func (pk_perm_func, subjectid, ruleid, pk_group, ts) values
 ('PF1', 'RB1', 'PB', 'G1', '2026-01-01 00:00:00'), ('PF2', 'RB2', 'PB2', 'G1', '2026-01-01 00:00:00');
insert into sm_user_role (pk_user_role, cuserid, pk_role, enabledate, disabledate, pk_group, ts) values
 ('UR1', 'U1', 'RB1', '2020-01-01 00:00:00', null, 'G1', '2026-01-01 00:00:00'),
 ('UR2', 'U1', 'RB2', '2020-01-01 00:00:00', null, 'G1', '2026-01-01 00:00:00'),
 ('UR3', 'U1', 'RA1', '2020-01-01 00:00:00', '2021-01-01 00:00:00', 'G1', '2026-01-01 00:00:00');
insert into sm_rule (pk_rule, rulecode, rulename, ruleclass) values
 ('RULE1', 'R01', 'children', 'nc.vo.uap.rbac.rule.orgrule.impl.UserOrgRuleByFatherStrategy');
insert into sm_subject_org (pk_subject_org, subjectid, pk_org, isrule, rulepar, pk_group, ts) values
 ('SO1', 'RB1', 'ORG2', 'N', null, 'G1', '2026-01-01 00:00:00'),
 ('SO2', 'RB1', 'RULE1', 'Y', 'BUSINESSUNIT00000000', 'G1', '2026-01-01 00:00:00'),
 ('SO3', 'RB2', 'ORG11', null, null, 'G1', '2026-01-01 00:00:00');
insert into sm_usergroup (pk_usergroup, pk_org, parentid) values ('UG1', 'ORG1', null), ('UG11', 'ORG11', 'UG1'), ('UG2', 'ORG2', null);
insert into sm_role_group (pk_role_group, pk_org, parent_code) values ('RG1', 'ORG1', null), ('RG11', 'ORG11', 'RG1'), ('RG2', 'ORG2', null);
insert into busiactiveperm (subjectid, subjecttype, isbusiactiveperm, pk_group, ts) values
 ('CF1', 0, 'Y', 'G1', '2026-01-01 00:00:00'), ('CF1', 0, 'N', 'G1', '2026-01-02 00:00:00'),
 ('CF2', 0, 'Y', 'G1', '2026-01-01 00:00:00'), ('CF2', -1, 'N', 'G1', '2026-01-02 00:00:00');
