/*
 * Brings the rows of a link entity for one owner in line with a new list of assigned IDs: rows for
 * IDs that were dropped are deleted and rows for IDs that were added are inserted. Each row is a
 * fresh instance of entityClass that gets every constant main-field value from the map plus one
 * assigned ID in the assignFieldName property. Deletion runs before insertion, both through the
 * same BaseDAO. Any failure in either step reaches the caller as a BusinessException that carries
 * only the cause's message.
 */
package nc.bs.uap.rbac;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.logging.Logger;
import nc.jdbc.framework.mapping.IMappingMeta;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.util.SuperVOMappingMetaAdaptor;

import org.apache.commons.collections.CollectionUtils;

/** 实体类的持久化处理（插入、删除操作）*/
public class MiddleEntityPersister<T> {

	/* 实体类class */
	private Class<T> entityClass = null;
	/* 实体类数据库主字段的常数值(字段名<->字段值) */
	private Map<String, Object> mainFieldname_value_map = null;
	/* 实体类被分配的数据类字段名 */
	private String assignFieldName = null;

	/**
	 * @param entityClass 实体类
	 * @param name_value_map 主字段名与字段值
	 * @param assignFieldName 被分配数据的字段名
	 */
	public MiddleEntityPersister(Class<T> entityClass,
			Map<String, Object> name_value_map, String assignFieldName) {
		super();
		this.entityClass = entityClass;
		this.mainFieldname_value_map = name_value_map;
		this.assignFieldName = assignFieldName;
	}

	private Set<String> getIDSet(String[] ids) {
		Set<String> result = new HashSet<String>();
		// A null array counts as empty, and repeated IDs collapse into one set entry, so each ID
		// yields at most one row.
		int iLen = (ids == null ? 0 : ids.length);
		for (int i = 0; i < iLen; i++) {
			result.add(ids[i]);
		}
		return result;
	}

	/* 更新数据 */
	public void doPersist(String[] orginal_assign_id, String[] new_assign_id,
			IMappingMeta mappingMeta) throws BusinessException {
		// Only the set difference is touched: with original {a,b} and new {b,c}, row a is deleted,
		// row c is inserted and row b is left alone.
		Set<String> originalIDSet = getIDSet(orginal_assign_id);
		Set<String> newIDSet = getIDSet(new_assign_id);

		try {
			// 需要删除的实体,原有的 -- 操作后的
			Collection<String> delList = CollectionUtils.subtract(originalIDSet,
					newIDSet);
			// 需要新增的实体,操作后的 -- 原有的
			Collection<String> addList = CollectionUtils.subtract(newIDSet,
					originalIDSet);
			doDeleteVOList(mappingMeta, delList);
			doInsertVOList(addList);
		} catch (Exception e) {
			Logger.debug(e);
			throw new BusinessException(e.getMessage());
		}
	}

	private void doInsertVOList(Collection<String> addList)
			throws InstantiationException, IllegalAccessException, DAOException {
		if (CollectionUtils.isNotEmpty(addList)) {
			List<T> addVOList = buildVOList(addList);
			dao.insertVOList(addVOList);
		}
	}

	private void doDeleteVOList(IMappingMeta mappingMeta,
			Collection<String> delList) throws InstantiationException,
			IllegalAccessException, DAOException {
		if (CollectionUtils.isNotEmpty(delList)) {
			List<T> delVOlist = buildVOList(delList);
			// With no mapping given, one is built from a new entity instance, so this path needs
			// entityClass to be a SuperVO subclass.
			if (mappingMeta == null) {
				mappingMeta = getDefaultMappingMeta();
			}
			dao.deleteObject(delVOlist.toArray(new Object[delVOlist.size()]),
					mappingMeta);
		}
	}

	private BaseDAO dao = new BaseDAO();

	/** 使用默认映射进行更新
	 */
	public void doPersist(String[] orginal_assign_id, String[] new_assign_id)
			throws BusinessException {
		this.doPersist(orginal_assign_id, new_assign_id, null);
	}

	protected List<T> buildVOList(Collection<String> assignDataList)
			throws InstantiationException, IllegalAccessException {
		ArrayList<T> voList = new ArrayList<T>();
		Iterator<String> iterator = assignDataList.iterator();
		while (iterator.hasNext()) {
			String assignedDataID = iterator.next();
			// entityClass needs an accessible no-argument constructor; failures from newInstance
			// propagate up to doPersist.
			T obj = entityClass.newInstance();
			setVOMainFieldProp(obj);
			BeanHelper.setProperty(obj, assignFieldName, assignedDataID);
			voList.add(obj);
		}
		return voList;
	}

	protected void setVOMainFieldProp(Object obj) {
		// Every entry in the map is copied onto each new VO, so all rows in one call share the
		// same main-field values.
		Set<String> keySet = mainFieldname_value_map.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String name = iterator.next();

			Object value = mainFieldname_value_map.get(name);
			BeanHelper.setProperty(obj, name, value);
		}
	}

	private IMappingMeta getDefaultMappingMeta() throws InstantiationException,
			IllegalAccessException {
		SuperVO superVO = (SuperVO) this.entityClass.newInstance();
		return new SuperVOMappingMetaAdaptor(superVO);

	}

}
