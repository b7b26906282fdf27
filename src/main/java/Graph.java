/*
 * Builds random undirected weighted graphs over a range of node numbers, joins them, and writes
 * one test case to a file. Each edge is stored twice, once in each endpoint's adjacency list, so
 * setEdgeNum halves the sum of list sizes. createConnectedGraph adds each node pair with a
 * one-in-ten chance, then calls isConnected until a BFS reaches every node. printGraph picks
 * must-pass nodes, must-pass edges and forbidden edges, then writes the counts, each edge once,
 * and the three lists.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class Graph {
	private int nodeNum;// 点数
	private int edgeNum;// 边数
	private ArrayList<GraphNode> nodeList;

	private int start_no;
	private int end_no;
	private ArrayList<Integer> mustNodeList;
	private ArrayList<Edge> mustEdgeList;
	private ArrayList<Edge> deleteEdgeList;

	public int getNodeNum() {
		return nodeNum;
	}

	public void setNodeNum(int nodeNum) {
		this.nodeNum = nodeNum;
	}

	public int getEdgeNum() {
		return edgeNum;
	}

	public void setEdgeNum(int edgeNum) {
		this.edgeNum = edgeNum;
	}

	public ArrayList<GraphNode> getNodeList() {
		return nodeList;
	}

	public void setNodeList(ArrayList<GraphNode> nodeList) {
		this.nodeList.clear();
		this.nodeList.addAll(nodeList);
	}

	public Graph() {
	}

	public int getStart_no() {
		return start_no;
	}

	public void setStart_no(int start_no) {
		this.start_no = start_no;
	}

	public int getEnd_no() {
		return end_no;
	}

	public void setEnd_no(int end_no) {
		this.end_no = end_no;
	}

	public Graph(int start_no, int end_no) {
		this.start_no = start_no;
		this.end_no = end_no;
		// Both ends are included: start 10 and end 19 give 10 nodes.
		this.nodeNum = end_no - start_no + 1;
		nodeList = new ArrayList<GraphNode>();
	}

	/*
	 * 功能：创建得到随机的连通图
	 */
	public void createConnectedGraph() {
		// 1.生成点,节点号从start到end，此处生成空连边的点
		for (int i = 0; i < nodeNum; i++) {
			GraphNode node = new GraphNode(start_no+i);
			nodeList.add(node);
		}
		// 2.随机生产二维边
		for (int i = start_no; i <= end_no; i++) {
			for (int j = i + 1; j <= end_no; j++) {
				// Only pairs with i < j are tried, so each unordered pair gets at most one edge
				// attempt here.
				createOneEdge(i, j);
			}
		}
		// 3.检查图是否连通
		while (isConnected() != true)
			;
		// 4. 设置边数
		setEdgeNum();
	}

	/*
	 * 功能：得到边数
	 */
	public void setEdgeNum() {
		int sum = 0;
		for (int i = 0; i < nodeNum; i++) {
			sum += nodeList.get(i).getSizeOfList();
		}
		// Each edge is counted in both endpoint lists. For example, a single edge 3-7 gives list
		// sizes 1 + 1, so edgeNum is 1.
		this.edgeNum = sum / 2;
	}

	/*
	 * 功能：辅助createConnectedGraph函数，用于随机连边
	 */
	public void createOneEdge(int i, int j) {
		// 即两边分别放上双方的编号和长度
		if (isExistEdge()) {
			// The weight falls in 1..100, and the same value goes into both stored copies so they
			// agree.
			int weight = (int) (Math.random() * 100) + 1;
			nodeList.get(getIndex(i)).insertEdge(new GraphEdge(j, weight));
			nodeList.get(getIndex(j)).insertEdge(new GraphEdge(i, weight));
		}
	}

	/*
	 * 功能：辅助createConnectedGraph函数，用于辅助随机连边 true代表该边存在
	 */
	public boolean isExistEdge() {
		// Returns true only when r <= 0.1, so about one call in ten adds an edge.
		double r = Math.random();
		if (r > 0.1)
			return false;
		else
			return true;
	}

	/*
	 * 功能：辅助createConnectedGraph函数，用于确定编号对应在数组中的下标
	 */
	public int getIndex(int no) {
		// A linear scan, so each lookup costs time in proportion to the node count.
		for (int i = 0; i < nodeList.size(); i++) {
			if (nodeList.get(i).getNo() == no) {
				return i;
			}
		}
		return -1;// 代表找不到
	}

	/*
	 * 功能：检查图是否连接，为简便，使用BFS
	 */
	public boolean isConnected() {
		boolean result = true;
		// flag is indexed by list position from getIndex, not by node number.
		int[] flag = new int[nodeNum];// 用于判断是否被访问，初始化全为0，选中之后标记为1，即visit[]
		Queue<Integer> queue = new LinkedList<Integer>();
		// The BFS starts from the list's first node, so nodeList must not be empty.
		queue.add(this.nodeList.get(0).getNo());// 将第一个点入队列

		while (!queue.isEmpty()) {
			int now = queue.poll();// 获取队列的首元素
			int i = getIndex(now);// 获取now所在的位置
			flag[i] = 1;
			ArrayList<GraphEdge> edgeList = nodeList.get(i).getList();
			for (int j = 0; j < edgeList.size(); j++) {
				// The queue.contains test stops a node from being queued twice before it is
				// visited.
				if (flag[getIndex(edgeList.get(j).getEnd_no())] != 1 && !queue.contains(edgeList.get(j).getEnd_no()))
					queue.add(edgeList.get(j).getEnd_no());
			}
		}
		// 检查有无不连通的点，有的话需要添边修复
		for (int j = 0; j < nodeNum; j++) {
			if (flag[j] != 1) {
				result = false;
				// 针对j对应的点需要添加一条边
				for (int m = 0; m < nodeNum; m++) {
					// For the first unreached node, an edge to each reached node is tried with the
					// one-in-ten chance, and false is returned. Callers loop until a BFS reaches
					// everything.
					if (flag[m] == 1) {
						createOneEdge(nodeList.get(m).getNo(), nodeList.get(j).getNo());
					}
				}
				return result;
			}
		}
		return result;
	}

	/*
	 * 功能：输出到文件中
	 */
	public void printGraph() {

		try {
			String path = System.getProperty("user.dir");
			path = path + "/TestData/testFile.txt";
			FileWriter fw = new FileWriter(path);
			// 首先确定必经点、必经边和必不经过的边
			getMustNode();
			getMustEdge();
			getDeleteEdge();
			// Each must edge brings two nodes, and the start and end add two more. For example, 2
			// must nodes and 2 must edges give 8, so MaxLayerNum is at least (int)(8/1.3) = 6.
			int min = mustNodeList.size() + mustEdgeList.size() * 2 + 2;

			int MaxLayerNum = (int) (Math.random() * nodeNum / 10) + (int) (min / 1.3);
			/*
			 * 第0行 0 顶点数 无向边数 最多层数(不能太小) 之后每行: 顶点编号1 顶点编号2 边权值
			 * 然后
			 * 条件边： 必经几个点 必经几条边 必不经过几条边 下一行：起点 终点 下一行：必经点 之后：必经边
			 * 最后：不必经边
			 */
			fw.write("0 " + nodeNum + " " + edgeNum + " " + MaxLayerNum + "\r\n");
			for (int i = 0; i < nodeNum; i++) {
				GraphNode node = nodeList.get(i);
				for (int j = 0; j < node.getSizeOfList(); j++) {
					// An edge is written only from its lower-numbered end, so each undirected edge
					// appears once.
					if (node.getNo() < node.getList().get(j).getEnd_no()) {
						fw.write(node.getNo() + " " + node.getList().get(j).getEnd_no() + " "
								+ node.getList().get(j).getWeight() + "\r\n");
					}
				}
			}
			fw.write("\r\n");
			// 写入对应的一些东东
			fw.write(mustNodeList.size() + " " + mustEdgeList.size() + " " + this.deleteEdgeList.size() + "\r\n");
			// The start and end written here are 0 and nodeNum-1, not start_no and end_no.
			fw.write(0 + " " + (nodeNum - 1) + "\r\n");
			// NodeList
			for (int i = 0; i < mustNodeList.size(); i++) {
				fw.write(mustNodeList.get(i) + " ");
			}
			fw.write("\r\n");
			// EdgeList
			for (int i = 0; i < mustEdgeList.size(); i++) {
				fw.write(mustEdgeList.get(i).getNo() + " " + mustEdgeList.get(i).getEnd_no() + "\r\n");
			}
			fw.write("\r\n");
			// DeleteEdgeList
			for (int i = 0; i < deleteEdgeList.size(); i++) {
				fw.write(deleteEdgeList.get(i).getNo() + " " + deleteEdgeList.get(i).getEnd_no() + "\r\n");
			}

			// 关闭写入流,同时会把缓冲区内容写入文件
			fw.close();
			System.out.println("输出文件结束");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 功能：将两个图连起来
	 */
	public void append(Graph g) {
		// The other graph's node objects are added by reference, so the cross edges added below
		// also change g's nodes. Both graphs need disjoint node numbers for getIndex to stay
		// unambiguous.
		this.nodeList.addAll(g.nodeList);// 先将另一个图的点扔进去
		int firstEnd = this.nodeNum;
		this.nodeNum += g.nodeNum;
		for (int i = 0; i < firstEnd; i++) {
			// Every pair across the two parts is tried with the one-in-ten chance, which does not
			// ensure connectivity. Main therefore runs isConnected again on the result.
			for (int j = firstEnd; j < this.nodeNum; j++) {
				this.createOneEdge(nodeList.get(i).getNo(), nodeList.get(j).getNo());
			}
		}
		setEdgeNum();
		// nodeNum-1 equals the last node number only when numbering starts at 0.
		this.end_no = this.nodeNum - 1;
	}

	public void getMustNode() {
		// One must node per ten nodes, with a minimum of two. Numbers are drawn from 0..nodeNum-1,
		// and contains rejects repeats.
		int num = nodeNum / 10;
		if (num < 2)
			num = 2;
		mustNodeList = new ArrayList<Integer>();
		while (mustNodeList.size() != num) {
			int temp = (int) (Math.random() * this.nodeNum);
			if (!mustNodeList.contains(temp)) {
				mustNodeList.add(temp);
			}
		}
	}

	public void getMustEdge() {
		// One must edge per 80 edges, with a minimum of two. hasEdge rejects a repeat in either
		// orientation.
		int num = edgeNum / 80;
		if (num < 2)
			num = 2;
		mustEdgeList = new ArrayList<Edge>();
		while (mustEdgeList.size() < num) {
			Edge edge = new Edge();
			if (!hasEdge(mustEdgeList, edge)) {
				mustEdgeList.add(edge);
			}
		}
	}

	public void getDeleteEdge() {
		int num = edgeNum / 160;
		if (num < 1)
			num = 1;
		deleteEdgeList = new ArrayList<Edge>();
		while (deleteEdgeList.size() < num) {
			Edge edge = new Edge();
			// A forbidden edge may not repeat itself or match any must edge.
			if ((!hasEdge(deleteEdgeList, edge) && !hasEdge(mustEdgeList, edge))) {
				deleteEdgeList.add(edge);
			}
		}

	}

	public boolean hasEdge(ArrayList<Edge> list, Edge e) {
		int n = list.size();
		for (int i = 0; i < n; i++) {
			// This calls the equals(Edge) overload declared below, which ignores orientation.
			if (list.get(i).equals(e)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * 功能：内部类Edge，标注两个点之间需要和不需要经过的边
	 */
	class Edge {
		private int no;
		private int end_no;

		/**
		 * This overloads Object.equals rather than overriding it, so hasEdge calls it directly
		 * instead of relying on ArrayList.contains.
		 */
		public boolean equals(Edge e) {
			if ((this.no == e.no && this.end_no == e.end_no) || (this.no == e.end_no && this.end_no == e.no))
				return true;
			return false;
		}

		public Edge() {
			// 选取某个节点编号
			this.no = (int) (Math.random() * nodeNum);
			// 选取该节点编号的后继
			int id = (int) (nodeList.get(getIndex(no)).getSizeOfList() * Math.random());
			// Picking a random neighbour of a random node makes the pair an existing edge. This
			// relies on numbers 0..nodeNum-1 and on the chosen node having at least one edge.
			this.end_no = nodeList.get(getIndex(this.no)).getList().get(id).getEnd_no();
		}

		public int getNo() {
			return no;
		}

		public void setNo(int no) {
			this.no = no;
		}

		public int getEnd_no() {
			return end_no;
		}

		public void setEnd_no(int end_no) {
			this.end_no = end_no;
		}

	}
}
