import java.util.ArrayList;

public class GraphNode {
	private int no;// 顶点编号
	private int sizeOfList;// 相连边的数量
	/**
	 * The adjacency list is null for the no-argument constructor, so insertEdge needs the numbered
	 * constructor.
	 */
	private ArrayList<GraphEdge> list;// 边数组,相邻的边情况

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public int getSizeOfList() {
		// The count is read from the list, so sizeOfList may lag but this never does.
		return list.size();
	}

	public ArrayList<GraphEdge> getList() {
		return list;
	}

	public void setList(ArrayList<GraphEdge> list) {
		this.list.clear();
		this.list.addAll(list);
	}

	public GraphNode() {
	}

	/*
	 * 功能：为该顶点添加一条相邻的边
	 */
	public void insertEdge(GraphEdge edge) {
		this.list.add(edge);
		this.sizeOfList = list.size();
	}

	public GraphNode(int no) {
		this.no = no;
		this.list = new ArrayList<GraphEdge>();
	}

}
