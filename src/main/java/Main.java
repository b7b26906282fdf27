import java.util.LinkedList;
import java.util.Queue;
import java.util.Scanner;

public class Main {

	/**
	 * This is main function
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		System.out.println("请输入以图的顶点个数，请以10为倍数。");
		Scanner s = new Scanner(System.in);
		int nodeNum = s.nextInt();
		// Input is split into blocks of 10 nodes; a remainder is dropped, and input below 10
		// builds no block, so it is refused.
		int graphNum = nodeNum / 10;
		if (graphNum < 1) {
			System.err.println("顶点个数至少为10。");
			System.exit(1);
		}
		Queue<Graph> queue = new LinkedList<Graph>();
		for (int i = 0; i < graphNum; i++) {
			Graph g = new Graph(i * 10, i * 10 + 9);
			g.createConnectedGraph();
			queue.add(g);
		}
		// Blocks are merged pairwise until one remains, renumbering nothing since blocks already
		// use disjoint ranges.
		while (queue.size() != 1) {
			Graph g = queue.poll();
			g.append(queue.poll());
			queue.add(g);
		}
		Graph g = queue.poll();
		while (g.isConnected() != true)
			;
		// 修复连通性时可能添了边，重新计算边数
		g.setEdgeNum();
		// 至此得到一个拼接之后的总图
		g.printGraph();

	}

}
