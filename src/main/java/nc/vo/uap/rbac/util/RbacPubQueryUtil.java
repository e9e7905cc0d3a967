/*
 * Loads value objects by primary key in batched IN queries. queryVOsByPKs creates an instance of
 * the VO class to learn its primary-key column, then passes the keys to InSqlBatchCaller. For each
 * batch, a callback queries with BaseDAO and appends the rows to one list held by the callback.
 * queryVOsByPKList rejects an empty list and then delegates.
 */
package nc.vo.uap.rbac.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.trade.sqlutil.IInSqlBatchCallBack;
import nc.vo.trade.sqlutil.InSqlBatchCaller;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>RBAC查询通用查询工具类
 */
public class RbacPubQueryUtil {
	/**
	 * 通过主键数组查询VOS（封装in，分批传入）
	 * @param <T>       VO类型
	 * @param voClass   VO的class类型
	 * @param pks       主键数组
	 * @return          查询得到的VOS
	 * @throws BusinessException      异常
	 */
	public static <T> List<T> queryVOsByPKs(final Class<T> voClass, String[] pks)
			throws BusinessException {
		InSqlBatchCaller caller = new InSqlBatchCaller(pks);
		// voClass must produce a SuperVO instance, or this cast fails. The instance is used only
		// to read the key field name.
		SuperVO voObj = (SuperVO)ObjectCreator.newInstance(voClass.getName());
		final String pkField = voObj.getPKFieldName();
		try {
			@SuppressWarnings("unchecked")
			List<T> resultList = (List)caller.execute(new IInSqlBatchCallBack()
			{
				// The list belongs to the callback and lives across every batch. Each batch
				// appends to it, so the value returned after the last batch holds all rows.
				List<T> resultList = new ArrayList();

				@Override
				public Object doWithInSql(String inSql) throws BusinessException,
						SQLException {
					String condition = pkField + " in " + inSql;
					BaseDAO dao = new BaseDAO();
					@SuppressWarnings("unchecked")
					List<T> voList = (List)dao.retrieveByClause(voClass, condition);
					if (CollectionUtils.isNotEmpty(voList)) {
						resultList.addAll(voList);
					}
					return resultList;
				}
			});
			// The result of execute is cast to a list, which relies on the callback returning its
			// accumulated list.
			return resultList;
		} catch (SQLException e) {
			// SQL failures are wrapped so callers deal only with BusinessException.
			throw new BusinessException(e);
		}
	}

	/**
	 * 通过主键集合查询VOS（封装in，分批传入）
	 * @param <T>        VO类型
	 * @param voClass    VO的class类型
	 * @param pkList     主键集合
	 * @return           查询得到的VOS
	 * @throws BusinessException       异常
	 */
	public static <T> List<T> queryVOsByPKList(Class<T> voClass, List<String> pkList) throws BusinessException {
		if (CollectionUtils.isEmpty(pkList)) {
			// Unlike queryVOsByPKs, a null or empty list is rejected here with an exception.
			throw new BusinessException("illegal argument, pkList must be not null");
		}
		return queryVOsByPKs(voClass, pkList.toArray(new String[0]));
	}
}
