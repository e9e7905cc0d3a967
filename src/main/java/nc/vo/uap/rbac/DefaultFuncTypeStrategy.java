/*
 * Builds a tree root from a function type, using the type's code as both key and code, plus its
 * name.
 */
package nc.vo.uap.rbac;

/**
 * 以功能类型自身为根节点的树策略
 */
public class DefaultFuncTypeStrategy implements IFuncTypeStrategy {

	@Override
	public BusiFuncItemVO getRootForTree(FuncTypeVO typeVO) {
		BusiFuncItemVO root = new BusiFuncItemVO();
		root.setPk_busifunc(typeVO.getCode());
		root.setCode(typeVO.getCode());
		root.setName(typeVO.getName());
		return root;
	}
}
