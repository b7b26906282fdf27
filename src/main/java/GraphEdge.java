/**
 * One entry of a node's adjacency list: the neighbour's node number and the edge weight.
 */
public class GraphEdge {
	/**
	 * An undirected edge appears once in each endpoint's list.
	 */
	private int end_no;// 相邻顶点编号
	private int weight;// 边权值

	public int getEnd_no() {
		return end_no;
	}

	public int getWeight() {
		return weight;
	}

	public GraphEdge(int end_no, int weight) {
		this.end_no = end_no;
		this.weight = weight;
	}

}
