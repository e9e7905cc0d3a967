package nc.bs.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.mapping.IMappingMeta;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.SuperVO;

/**
 * 平台替身：数据访问对象。每个数据源是一个 SQL Server 模式的 H2 内存库，
 * 首次使用时执行 rbac-schema.sql 与 platform-schema.sql
 */
public class BaseDAO {

	private static final Set<String> INITED = new HashSet<String>();

	private final String dataSource;

	public BaseDAO() {
		this(InvocationInfoProxy.getInstance().getUserDataSource());
	}

	public BaseDAO(String dataSource) {
		this.dataSource = dataSource;
	}

	private Connection getConnection() throws SQLException {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:" + dataSource + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
		synchronized (INITED) {
			if (INITED.add(dataSource))
				try (Statement st = con.createStatement()) {
					st.execute("runscript from 'classpath:/rbac-schema.sql';runscript from 'classpath:/platform-schema.sql'");
				}
		}
		return con;
	}

	private PreparedStatement prepare(Connection con, String sql, SQLParameter param) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; param != null && i < param.getCountParams(); i++)
			ps.setObject(i + 1, param.get(i));
		return ps;
	}

	public Object executeQuery(String sql, SQLParameter param, ResultSetProcessor processor) throws DAOException {
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, param)) {
			return processor.handleResultSet(ps.executeQuery());
		} catch (SQLException e) {
			throw new DAOException(e);
		}
	}

	public Object executeQuery(String sql, ResultSetProcessor processor) throws DAOException {
		return executeQuery(sql, null, processor);
	}

	public int executeUpdate(String sql, SQLParameter param) throws DAOException {
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, param)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new DAOException(e);
		}
	}

	public int executeUpdate(String sql) throws DAOException {
		return executeUpdate(sql, null);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Collection retrieveByClause(Class voClass, String condition, SQLParameter param) throws DAOException {
		try {
			SuperVO meta = (SuperVO) voClass.newInstance();
			List<Map<String, Object>> rows = (List<Map<String, Object>>) executeQuery("select * from "
					+ meta.getTableName() + " where " + condition, param, new MapListProcessor());
			List result = new ArrayList();
			for (Map<String, Object> row : rows) {
				SuperVO vo = (SuperVO) voClass.newInstance();
				for (String name : vo.getAttributeNames())
					vo.setAttributeValue(name, row.get(name.toLowerCase()));
				result.add(vo);
			}
			return result;
		} catch (ReflectiveOperationException e) {
			throw new DAOException(e);
		}
	}

	@SuppressWarnings("rawtypes")
	public Collection retrieveByClause(Class voClass, String condition) throws DAOException {
		return retrieveByClause(voClass, condition, null);
	}

	/**
	 * 按主键取一个 VO，没有时返回 null
	 */
	public Object retrieveByPK(Class<?> voClass, String pk) throws DAOException {
		try {
			SQLParameter param = new SQLParameter();
			param.addParam(pk);
			Collection<?> vos = retrieveByClause(voClass, ((SuperVO) voClass.newInstance()).getPKFieldName() + " = ?", param);
			return vos.isEmpty() ? null : vos.iterator().next();
		} catch (ReflectiveOperationException e) {
			throw new DAOException(e);
		}
	}

	/**
	 * 插入各 VO 的非空属性；主键为空时生成 20 位主键
	 */
	public String[] insertVOList(List<?> vos) throws DAOException {
		String[] pks = new String[vos.size()];
		for (int i = 0; i < pks.length; i++) {
			SuperVO vo = (SuperVO) vos.get(i);
			if (vo.getPrimaryKey() == null || vo.getPrimaryKey().length() == 0)
				vo.setAttributeValue(vo.getPKFieldName(), UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase());
			StringBuilder cols = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			SQLParameter param = new SQLParameter();
			for (String name : vo.getAttributeNames()) {
				Object value = vo.getAttributeValue(name);
				if (value != null) {
					cols.append(cols.length() > 0 ? "," : "").append(name);
					marks.append(marks.length() > 0 ? ",?" : "?");
					param.addParam(value.toString());
				}
			}
			executeUpdate("insert into " + vo.getTableName() + " (" + cols + ") values (" + marks + ")", param);
			pks[i] = vo.getPrimaryKey();
		}
		return pks;
	}

	/**
	 * 删除映射表中各列等于对象非空属性值的行
	 */
	public void deleteObject(Object[] objs, IMappingMeta meta) throws DAOException {
		for (Object obj : objs) {
			SuperVO vo = (SuperVO) obj;
			StringBuilder where = new StringBuilder("1=1");
			SQLParameter param = new SQLParameter();
			for (int i = 0; i < meta.getAttributes().length; i++) {
				Object value = vo.getAttributeValue(meta.getAttributes()[i]);
				if (value != null) {
					where.append(" and ").append(meta.getColumns()[i]).append(" = ?");
					param.addParam(value.toString());
				}
			}
			executeUpdate("delete from " + meta.getTableName() + " where " + where, param);
		}
	}
}
