-- 平台替身自己的表：用户、组织、部门、组织类型、系统参数（H2，SQL Server 模式）
create table if not exists sm_user (cuserid varchar(20) primary key, user_code varchar(50), user_name varchar(200), pk_org varchar(20), pk_group varchar(20), user_type int, base_doc_type int, pk_base_doc varchar(20), ts char(19), dr int);
create table if not exists org_orgs (pk_org varchar(20) primary key, code varchar(50), name varchar(200), pk_fatherorg varchar(20), pk_group varchar(20), innercode varchar(200), ts char(19), isbusinessunit char(1), orgtype3 char(1), orgtype13 char(1), orgtype18 char(1), orgtype19 char(1), orgtype20 char(1), orgtype26 char(1), orgtype27 char(1), orgtype31 char(1), orgtype32 char(1), orgtype43 char(1));
create table if not exists org_dept (pk_dept varchar(20) primary key, code varchar(50), name varchar(200), pk_org varchar(20), pk_fatherorg varchar(20), pk_group varchar(20), innercode varchar(200), ts char(19));
-- 组织类型：VO 类、OrgVO 上的类型标志字段、功能编码（有功能编码的类型可授权）
create table if not exists org_orgtype (pk_orgtype varchar(20) primary key, code varchar(50), name varchar(200), fullclassname varchar(200), flagname varchar(50), funccode varchar(50));
merge into org_orgtype key (pk_orgtype) values ('GLOBLE00000000000000', 'GLOBLE', 'global', 'nc.vo.org.OrgVO', null, '10100GLOBLE');
merge into org_orgtype key (pk_orgtype) values ('BUSINESSUNIT00000000', 'BU', 'business unit', 'nc.vo.org.OrgVO', 'isbusinessunit', '10100BU');
merge into org_orgtype key (pk_orgtype) values ('HRORGTYPE00000000000', 'HR', 'hr org', 'nc.vo.org.OrgVO', 'orgtype3', '10100HR');
merge into org_orgtype key (pk_orgtype) values ('DEPTORGTYPE000000000', 'DEPT', 'department', 'nc.vo.org.DeptVO', null, null);
create table if not exists pub_sysinit (pk_org varchar(20), initcode varchar(20), initvalue varchar(20));
