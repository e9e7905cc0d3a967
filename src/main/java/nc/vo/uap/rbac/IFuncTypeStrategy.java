package nc.vo.uap.rbac;

/**
 * 功能类型的树策略
 */
public interface IFuncTypeStrategy {

	/**
	 * 该类型在功能树上的根节点
	 */
	BusiFuncItemVO getRootForTree(FuncTypeVO typeVO);
}
